/*
 * Takes an email address, asks the view model to send a heartbeat request for it, and reacts to
 * the outcome published in the view model's state flow. Each text change pushes the whole field
 * text into the view model. Pressing the continue button or Enter/Done on the keyboard calls
 * requestHeartbeat, which checks the email held in the current state again before calling
 * sendRequest. The state collector copies the loading flag to the activity view model and enables
 * the button only for a valid email. A true result navigates to the pending library and the sent
 * screen, and a false result opens the error screen. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.request.send

import app.analytics.HeartAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.request.send.viewmodels.RequestHeartbeatViewModel
import com.quabenor.heart.utils.isValidRequestEmail
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeartEmailRequestBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RequestHeartbeatFragment : RequestHeartbeatFragmentBase() {

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    private var _binding: HeartEmailRequestBinding? = null
    /**
     * Throws if read outside the view's lifetime, because onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!
    private val mainActivityViewModel: HeartMainViewModel by activityViewModels()
    /**
     * Scoping the view model to the receiveHeartbeats graph shares one instance among that graph's
     * destinations and keeps it while the graph stays on the back stack.
     */
    private val viewModel: RequestHeartbeatViewModel by hiltNavGraphViewModels(R.id.receiveHeartbeats)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        HeartEmailRequestBinding.inflate(inflater, container, false).run {
            _binding = this
            root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the fragment is below STARTED and ends when the view
            // lifecycle scope is cancelled, so the binding is not touched after the view is gone.
            viewModel.uiStateFlow.flowWithLifecycle(lifecycle).collect { state ->
                mainActivityViewModel.isLoading(state.loading)
                binding.btnHeartContinue.isEnabled = state.email.isValidRequestEmail()
                // requestResult is a nullable Boolean, and null means no outcome has arrived yet,
                // so nothing happens.
                when (state.requestResult) {
                    true -> {
                        heartAnalytics.trackRequestHeartbeat(state.email)
                        findNavController().apply {
                            // Return to the receive entry, then open the pending library page and the sent screen.
                            popBackStack(R.id.receive_heartbeat_entry, false)
                            // These are navigated in this order so the sent screen is pushed on
                            // top of the pending library page.
                            navigate(RequestHeartbeatFragmentDirections.actionGlobalLibraryFragment(toPendingLibraryPage = true))
                            navigate(RequestHeartbeatFragmentDirections.actionGlobalRequestHeartbeatSent())
                        }
                    }
                    false -> {
                        viewModel.requestResultSeen()
                        findNavController().navigate(RequestHeartbeatFragmentDirections.actionRequestHeartbeatFragmentToRequestHeartbeatErrorFragment())
                    }
                    null -> Unit
                }
            }
        }

        binding.txtHeartEmail.apply {
            // Focus is requested only on first creation, not when the screen is restored from
            // saved state.
            if (savedInstanceState == null) {
                requestFocus()
            }
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    error = null
                    isErrorEnabled = false
                    // This reads the field's full current text instead of s, and sends an empty
                    // string when the text is null.
                    viewModel.setEmail(editText?.text?.toString() ?: "")
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            editText?.setOnEditorActionListener(::onEditorAction)
        }
        binding.btnHeartContinue.setOnClickListener(::onContinueClick)
    }

    private fun onEditorAction(
        @Suppress("UNUSED_PARAMETER")
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // event is null for plain keyboard actions, so either a hardware Enter or the Done action
        // triggers the request.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            requestHeartbeat()
        }
        // Returning false leaves the action unconsumed, so the framework still applies its own
        // handling.
        return false
    }

    private fun onContinueClick(
        @Suppress("UNUSED_PARAMETER")
        view: View,
    ) {
        requestHeartbeat()
    }

    private fun requestHeartbeat() {
        // The editor-action path does not depend on the button being enabled, so validity is
        // checked here again against the latest state.
        if (!viewModel.uiStateFlow.value.email.isValidRequestEmail()) {
            return
        }
        viewModel.sendRequest()
    }
}
