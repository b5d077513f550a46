/*
 * Shows a screen that waits for the user's email, with a subtitle naming the address from the
 * login UI state and a button that opens an email app. The view model is scoped to the host
 * activity, so the email it holds is shared with the activity's other screens. The binding exists
 * only between onCreateView and onDestroyView. State collection is tied to the view lifecycle, so
 * it writes to the binding only while the view is alive.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.LoginViewModel
import app.ui.binding.AuthWaitEmailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BondAuthWaitEmailFragment : BondAuthWaitEmailFragmentBase() {

    private var _binding: AuthWaitEmailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AuthWaitEmailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept in memory while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // relaunched on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels the block for a previous state when a newer one
                    // arrives, so the subtitle always ends on the latest email.
                    viewModel.uiState.collectLatest { state ->
                        binding.textSubTitle.text = getString(R.string.auth_wait_email_title, state.email)
                    }
                }
            }
        }

        binding.buttonOpenEmailAll.setOnClickListener {
            // The selector launches the main screen of an app in the email category rather than a
            // compose screen. The chooser lets the user pick among several such apps.
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(Intent.createChooser(intent, "Email"))
        }
    }
}
