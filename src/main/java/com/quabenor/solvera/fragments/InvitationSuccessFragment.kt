/*
 * Shows the screen after an invitation succeeds and lets the user either finish or start another
 * invitation. A view model shared across the invitation graph supplies the partner count, which
 * shows or hides the add-another button while the view is started. Leaving through the finish
 * button, the back button or navigation to another destination all go through onFinishInvitation.
 * It first detaches the destination listener so that its own navigation does not trigger the
 * listener again, then routes to data sharing if needed and pops the invitation graph.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.createViewModelLazy
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialFadeThrough
import kotlinx.coroutines.launch
import com.quabenor.solvera.Destination
import com.quabenor.solvera.viewmodels.InvitationViewModel
import app.ui.binding.InvitationSuccessBinding

class InvitationSuccessFragment : InvitationSuccessFragmentBase() {
    // View model scoped to the invitation graph's back stack entry, created through Hilt
    private val viewModel: InvitationViewModel by run {
        // The entry is looked up lazily, on first access of the view model, because
        // findNavController needs an attached fragment; the graph must be on the back stack by
        // then, or getBackStackEntry throws.
        val backStackEntry by lazy {
            findNavController().getBackStackEntry(Destination.InvitationGraph::class)
        }
        createViewModelLazy(
            InvitationViewModel::class,
            { backStackEntry.viewModelStore },
            { backStackEntry.defaultViewModelCreationExtras },
            { HiltViewModelFactory.createInternal(requireActivity(), backStackEntry.defaultViewModelProviderFactory) },
        )
    }

    private var _binding: InvitationSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (isAdded) {
                // isAdded stops a callback that arrives after detach from reaching
                // findNavController. Any move to a destination other than this one ends the
                // invitation flow.
                if (!destination.hasRoute(Destination.InvitationSuccess::class)) onFinishInvitation()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = InvitationSuccessBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed together with the view so that the listener, which captures this fragment,
        // cannot fire on a destroyed view.
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonInvitationSuccess.setOnClickListener { onFinishInvitation() }
        binding.addAnotherButton.setOnClickListener { navigateToInvitationFragment() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection pauses below STARTED and restarts on return, so the button always
                // reflects the latest count.
                viewModel.partnerCount.collect { currentPartnerCount ->
                    updateAddAnotherButton(currentPartnerCount)
                }
            }
        }

        // Bound to viewLifecycleOwner so the callback goes away with the view. The listener is
        // removed first so that the navigation in onFinishInvitation is not handled a second time.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().removeOnDestinationChangedListener(destinationChangedListener)
            onFinishInvitation()
        }

        findNavController().addOnDestinationChangedListener(destinationChangedListener)
    }

    private fun updateAddAnotherButton(partnersCount: Int) {
        // Example: with multiple partners and 2 partners the button shows; at 3 it hides; with a
        // single partner it never shows.
        val shouldShow = viewModel.isMultiPartner && partnersCount < 3
        binding.addAnotherButton.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun navigateToInvitationFragment() {
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        // Popping the graph inclusively while navigating to it discards the old entry and its view
        // model store, so a fresh invitation starts.
        findNavController().navigate(Destination.InvitationGraph) {
            popUpTo(Destination.InvitationGraph) {
                inclusive = true
            }
        }

    }

    private fun onFinishInvitation() {
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        // This navigate already removes the graph, so the pop below takes effect only when sharing
        // is enabled.
        if (!viewModel.isSharingEnabled) {
            findNavController().navigate(Destination.SharePersonalData) {
                popUpTo(Destination.InvitationGraph) {
                    inclusive = true
                }
            }
        }

        findNavController().popBackStack(Destination.InvitationGraph::class, true)
    }
}
