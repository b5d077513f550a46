/*
 * Shows the wake-up timeout screen. Its try-again button returns to the wake-up screen with the
 * retryAfterDfu value this screen received. Its help button opens an address taken from a string
 * resource with a view intent. The binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import app.databinding.WearTimeoutBinding
import com.quabenor.solvera.R.string as HeartStringResources

class WakeUpTimeoutFragment : Fragment() {

    private var _binding: WearTimeoutBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val args: WakeUpTimeoutFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WearTimeoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment may stay
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        binding.btnTryAgain.setOnClickListener {
            // The args are read only when the button is clicked.
            findNavController().navigate(WakeUpFragmentDirections.toWakeUpFragment(args.retryAfterDfu))
        }
        binding.btnGetHelp.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(HeartStringResources.url_heart_help_center))))
        }
    }
}
