/*
 * Shows the screen for a failed invitation and reacts to the invitation status that it shares with
 * the other screens of the invitation graph. The view model is scoped to the graph's back-stack
 * entry, so the status and email set on earlier screens are visible here. While the view is at
 * least STARTED, the status is collected. Success navigates to the success screen, failure resets
 * the status, and each status updates the activity-wide loading flag. The buttons either restart
 * the graph or resend the invitation.
 */
package com.quabenor.solvera.fragments

import com.google.android.material.transition.MaterialFadeThrough
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.InvitationErrorBinding
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.InvitationViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

private typealias InvitationStatus = InvitationViewModel.InvitationStatus

@AndroidEntryPoint
class InvitationErrorFragment :
    HiltInvitationErrorFragment(R.layout.fragment_invitation_error) {

    /**
     * This is resolved lazily on first use and needs the invitation graph to be on the back stack,
     * or the lookup fails.
     */
    private val navGraphEntry by lazy { findNavController().getBackStackEntry<Destination.InvitationGraph>() }

    /**
     * Using the graph entry as the owner makes this the same instance that the other destinations
     * in the invitation graph get.
     */
    val viewModel by viewModels<InvitationViewModel>(ownerProducer = { navGraphEntry })

    val activityViewModel by activityViewModels<DashboardActivityViewModel>()

    private var _binding: InvitationErrorBinding? = null

    /**
     * The binding is only valid between onViewCreated and onDestroyView, and access outside that
     * window throws.
     */
    val binding: InvitationErrorBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Durations are in milliseconds: 300 when entering and 100 when returning.
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = InvitationErrorBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns, so status changes are not handled in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.status.collect {
                        when (it) {
                            InvitationStatus.SENDING_INVITATION_SUCCEEDED -> {
                                findNavController().navigate(Destination.InvitationSuccess) {
                                    // Popping the Invitation destination inclusively removes it
                                    // and everything above it, so back from the success screen
                                    // does not return here.
                                    popUpTo(Destination.Invitation) {
                                        inclusive = true
                                    }
                                }
                            }
                            // On failure the screen stays put and the status is reset through the
                            // view model.
                            InvitationStatus.SENDING_INVITATION_FAILED -> viewModel.clearStatus()
                            else -> Unit
                        }
                        // This runs for every emitted status, so the loading indicator is on only
                        // while the status is SENDING_INVITATION.
                        activityViewModel.isLoading(it == InvitationStatus.SENDING_INVITATION)
                    }
                }
            }
        }

        binding.wrongEmailButton.setOnClickListener {
            // Popping the whole graph inclusively before navigating to it again discards the old
            // graph entry and its scoped view model, so the flow starts fresh.
            findNavController().navigate(Destination.InvitationGraph) {
                popUpTo(Destination.InvitationGraph) { inclusive = true }
            }
        }
        binding.tryAgainButton.setOnClickListener { viewModel.sendInvitation() }

        // If no email is set, the description keeps its text from the layout.
        viewModel.email?.let { email ->
            binding.textInvitationErrorDescription.text =
                String.format(Locale.getDefault(), getString(com.quabenor.solvera.R.string.invitation_error_description), email)
        }
    }
}
