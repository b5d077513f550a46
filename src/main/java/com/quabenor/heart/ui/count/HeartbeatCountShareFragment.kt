/*
 * Collects email addresses from three input fields and, when at least one is valid, navigates to a
 * final preview screen carrying them. Each field's change callback passes its text to
 * EmailsViewModel.setEmails, and the view model's uiState exposes the resulting validEmails list.
 * A coroutine tied to the view's STARTED state keeps the share button enabled only while that list
 * is non-empty. A second collector watches the activity-wide HeartMainViewModel for keyboard
 * visibility and hides the title and tutorial button while the keyboard is shown. Sharing copies
 * the navigation argument with its emails replaced by the current valid list.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.ShareCountsBinding
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.heart.ui.count.viewmodels.EmailsViewModel
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HeartbeatCountShareFragment : HeartbeatCountShareFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if used
     * outside that window.
     */
    private var _binding: ShareCountsBinding? = null

    private val binding get() = _binding!!

    private val args: HeartbeatCountShareFragmentArgs by navArgs()

    private val viewModel: EmailsViewModel by viewModels()

    private val activityViewModel: HeartMainViewModel by activityViewModels()
    /**
     * Top margin of the first email field as first laid out, captured in onViewCreated so it can
     * be restored after the keyboard hides; it is 0 if the field has no margin layout params.
     */
    private var originalEmailInput1MarginTop: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ShareCountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep referencing the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        originalEmailInput1MarginTop =
            (binding.emailInput1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        // Create a new coroutine since repeatOnLifecycle is a suspend function
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so UI updates stop while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Run blocks in parallel
                launch {
                    viewModel.uiState.collect {
                        // New value received
                        binding.btnShareCounts.isEnabled = it.validEmails.isNotEmpty()
                    }
                }
                launch {
                    // Listen for IME visibility
                    activityViewModel.uiStateFlow.map { it.imeVisible }.collect { count ->

                        binding.heartbeatCountShareTitle.visibility = if (count) View.GONE else View.VISIBLE

                        binding.btnHowItWorks.visibility = if (count) View.GONE else View.VISIBLE

                        // The boolean here is imeVisible. While the keyboard is shown the margin
                        // drops to 0 to move the first field up; once it hides, the captured value
                        // returns, e.g. an original 24 goes 24 → 0 → 24.
                        binding.emailInput1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = if (count) 0 else originalEmailInput1MarginTop
                        }
                    }
                }
            }
        }

        binding.emailInput1.setTextEmailBehaviour(::onEmail1Changed)
        binding.emailInput2.setTextEmailBehaviour(::onEmail2Changed)
        binding.emailInput3.setTextEmailBehaviour(::onEmail3Changed)

        binding.btnHowItWorks.setOnClickListener { onHowItWorksClick() }
        binding.btnShareCounts.setOnClickListener { onShareCountsClick() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Check view state
        binding.emailInput1.checkError()
        // Re-runs each field's error check after the framework has restored its saved state.
        binding.emailInput2.checkError()
        binding.emailInput3.checkError()
    }

    /**
     * Each callback names only its own slot in setEmails; how the other slots are treated is left
     * to the view model.
     */
    private fun onEmail1Changed(email: String) {
        viewModel.setEmails(
            firstEmail = email
        )
    }

    private fun onEmail2Changed(email: String) {
        viewModel.setEmails(
            secondEmail = email
        )
    }

    private fun onEmail3Changed(email: String) {
        viewModel.setEmails(
            thirdEmail = email
        )
    }

    private fun onHowItWorksClick() {
        findNavController().navigate(
            HeartbeatCountFlowDirections.toHeartbeatCountTutorial(TutorialStep.STEP1)
        )
    }

    private fun onShareCountsClick() {
        shareCounts()
    }

    private fun shareCounts() {
        // Reads the current state again instead of relying on the button's enabled flag, so a
        // click with no valid emails does nothing.
        if (viewModel.uiState.value.validEmails.isNotEmpty()) {
            findNavController().navigate(
                HeartbeatCountFlowDirections.toFinalPreviewHeartbeatFragment(
                    args.info.copy(emails = viewModel.uiState.value.validEmails),
                )
            )
        }
    }

}
