/*
 * Lets the user pick a partner icon and send an invitation, then moves to a success or error
 * screen based on the invitation's status. The InvitationViewModel is scoped to the invitation
 * graph's back stack entry and built through a Hilt factory, so the chosen icon and the status are
 * shared with the graph's other screens and outlive this fragment's view. Status updates are
 * collected only while the view is at least STARTED, and each one also drives the activity-wide
 * loading indicator. The Next button stays disabled until the view model holds an icon.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.InvitationViewModel
import app.ui.binding.PartnerIconPickBinding
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialFade

class InvitationSelectPartnerIconFragment : InvitationSelectPartnerIconFragmentBase() {

    private var _binding: PartnerIconPickBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // The invitation graph's back stack entry scopes the view model shared by the invitation screens.
    private val invitationGraphEntry by lazy {
        findNavController().getBackStackEntry<Destination.InvitationGraph>()
    }

    /**
     * getBackStackEntry throws if the invitation graph is not on the back stack, so the view model
     * must first be used while this screen sits inside that graph.
     */
    val viewModel: InvitationViewModel by viewModels(
        ownerProducer = { invitationGraphEntry },
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), invitationGraphEntry.defaultViewModelProviderFactory) }
    )

    val activityViewModel: DashboardActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        // Used when this fragment is popped, with a shorter fade than on entry.
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PartnerIconPickBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted when it starts again, so
            // navigation is only triggered while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.status.collect { status ->
                        when (status) {
                            InvitationViewModel.InvitationStatus.SENDING_INVITATION_SUCCEEDED -> {
                                navigateToSuccessFragment()
                            }
                            InvitationViewModel.InvitationStatus.SENDING_INVITATION_FAILED -> {
                                // Clearing first means that, if status replays its latest value, a
                                // restarted collection does not navigate to the error screen a
                                // second time.
                                viewModel.clearStatus()
                                navigateToErrorFragment()
                            }
                            else -> Unit
                        }

                        // Runs for every status: SENDING shows the loading indicator, and any
                        // other value, including after navigation, hides it.
                        activityViewModel.isLoading(status == InvitationViewModel.InvitationStatus.SENDING_INVITATION)
                    }
                }
            }
        }

        // After the view is recreated, the icon kept in the view model re-seeds the picker and
        // re-enables Next.
        binding.nextButton.isEnabled = viewModel.bondIcon != null
        viewModel.bondIcon?.let(binding.partnerIconPicker::setPartnerIcon)

        binding.partnerIconPicker.setOnPartnerIconListener {
            viewModel.bondIcon = it
            binding.nextButton.isEnabled = true
        }

        binding.nextButton.setOnClickListener {
            viewModel.sendInvitation()
        }
    }

    /**
     * Popping up to and including Invitation removes this flow from the back stack, so Back from
     * the result screen does not return here.
     */
    private fun navigateToErrorFragment() {
        findNavController().navigate(Destination.InvitationError) {
            popUpTo(Destination.Invitation) {
                inclusive = true
            }
        }
    }

    private fun navigateToSuccessFragment() {
        findNavController().navigate(Destination.InvitationSuccess) {
            popUpTo(Destination.Invitation) {
                inclusive = true
            }
        }
    }
}
