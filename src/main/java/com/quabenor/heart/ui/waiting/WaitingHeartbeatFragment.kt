/*
 * Shows a waiting screen for the heartbeat request whose id comes in the localId navigation
 * argument, and lets the user send that request again or cancel it. The id goes to the view model
 * in onCreate, before any view exists. Once the view is created, the buttons call into the view
 * model and a coroutine collects uiStateFlow. Each state sets the activity-wide loading flag, and
 * a non-null resend result navigates to the sent screen on success or to the error screen on
 * failure.
 */
package com.quabenor.heart.ui.waiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quabenor.heart.R
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatUiState
import com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WaitingForPartnerBinding2
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WaitingHeartbeatFragment : WaitingHeartbeatFragmentBase() {
    private var _binding: WaitingForPartnerBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    private val args by navArgs<WaitingHeartbeatFragmentArgs>()

    /**
     * Scoped to the heartbeat_nav_graph back stack entry, so the view model outlives this screen
     * while the user stays in that graph, and the error screen shares it.
     */
    internal val viewModel by hiltNavGraphViewModels<WaitingHeartbeatViewModel>(R.id.heartbeat_nav_graph)
    /**
     * Shared with the hosting activity, so the loading flag set here is seen beyond this screen.
     */
    private val mainActivityViewModel by activityViewModels<HeartMainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation of the fragment, including after recreation, always with the same
        // id from the arguments.
        viewModel.setRequestLocalId(args.localId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WaitingForPartnerBinding2.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendAgain.setOnClickListener {
            viewModel.sendAgain()
        }

        binding.btnCancel.setOnClickListener {
            showCancelRequestDialog()
        }

        // flowWithLifecycle stops collection when the lifecycle drops below STARTED and restarts
        // it when the lifecycle returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow
                .flowWithLifecycle(lifecycle)
                .collect(::onUiStateReceived)
        }
    }

    private fun showCancelRequestDialog() {
        // The negative button only dismisses the dialog; only the positive button cancels the
        // request.
        viewLifecycleOwner.lifecycleScope.launch {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(com.quabenor.heart.R.string.waiting_heartbeat_cancel_title))
                .setMessage(getString(com.quabenor.heart.R.string.waiting_heartbeat_cancel_content))
                .setNegativeButton(
                    getString(com.quabenor.heart.R.string.no)
                ) { _, _ -> }
                .setPositiveButton(
                    getString(com.quabenor.heart.R.string.yes)
                ) { _, _ ->
                    viewModel.cancel(args.localId)
                    // Cancels by the same id given to setRequestLocalId, then leaves this screen.
                    findNavController().popBackStack()
                }
                .show()
        }
    }

    private suspend fun onUiStateReceived(uiState: WaitingHeartbeatUiState) {
        // Every state forwards its loading value, so the indicator follows the view model even
        // when resendResult is null.
        mainActivityViewModel.isLoading(uiState.loading)
        val resendResult = uiState.resendResult

        if (resendResult != null) {
            if (resendResult) {
                findNavController().let {
                    // inclusive is false, so receivedHeartbeatFragment stays on the stack and the
                    // sent screen is pushed on top of it.
                    it.popBackStack(R.id.receivedHeartbeatFragment, false)
                    it.navigate(WaitingHeartbeatNavDirections.actionGlobalRequestHeartbeatSent())
                }
            } else {
                // Marks the failed result as seen before navigating to the error screen, which
                // shares this view model.
                viewModel.resendResultSeen()
                findNavController().navigate(WaitingHeartbeatNavDirections.actionWaitingHeartbeatFragmentToWaitingHeartbeatErrorFragment())
            }
        }
    }
}
