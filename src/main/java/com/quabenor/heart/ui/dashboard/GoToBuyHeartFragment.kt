/*
 * Shows a screen with two buttons: one opens the shop web address from string resources in any app
 * that can view it, the other moves on to the walkthrough pager. The view binding exists only
 * between onCreateView and onDestroyView. The click listeners are set in onViewCreated and pass
 * the fragment to companion functions, which do the actual work.
 */
package com.quabenor.heart.ui.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.HeartChargeBinding
import com.quabenor.heart.ui.dashboard.viewmodels.BluetoothPairingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoToBuyHeartFragment : GoToBuyHeartFragmentBase() {
    private var _binding: HeartChargeBinding? = null
    /**
     * The non-null accessor throws if it is read outside the onCreateView to onDestroyView window,
     * because _binding is null then.
     */
    private val binding: HeartChargeBinding
        get() = _binding!!

    private val viewModel: BluetoothPairingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = HeartChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment instance
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBuyNow.setOnClickListener {
            onBuyNowClicked(this, it)
        }
        binding.btnGoToHeart.setOnClickListener {
            onGoToHeartClicked(this, it)
        }
    }

    companion object {
        @JvmStatic
        private fun onBuyNowClicked(fragment: GoToBuyHeartFragment, view: View) {
            // ACTION_VIEW with the parsed URI lets the system pick an app to show the address; if
            // no app can handle it, startActivity throws ActivityNotFoundException.
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.shop_url)),
                ),
            )
        }

        @JvmStatic
        private fun onGoToHeartClicked(fragment: GoToBuyHeartFragment, view: View) {
            // The generated directions object supplies the action, so the current destination must
            // define that action or navigate throws.
            fragment.findNavController()
                .navigate(WalkthroughNavDirections.toWalkthroughPager())
        }
    }
}
