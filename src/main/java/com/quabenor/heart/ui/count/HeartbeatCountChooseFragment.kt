/*
 * Edits up to three email addresses for the record named by the localId navigation argument. It
 * fills the inputs once from the view model and sends each edit back through setEmails. On share
 * it saves them and navigates up. While the view is at least STARTED, it collects view-model state
 * to enable the share button, and it collects keyboard visibility to hide the title and tutorial
 * button and drop the first input's top margin. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.quabenor.heart.ui.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.EmailInputBinding
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HeartbeatCountChooseFragment : HeartbeatCountChooseFragmentBase() {

    private var _binding: EmailInputBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<HeartbeatCountChooseViewModel>()
    private val activityViewModel: HeartMainViewModel by activityViewModels()
    private val args: HeartbeatCountChooseFragmentArgs by navArgs()
    /**
     * Layout top margin captured in onViewCreated and put back whenever the keyboard hides; it
     * stays 0 if the params are not margin params.
     */
    private var originalEmailInput1MarginTop: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EmailInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the view tree with the view lifecycle; the fragment instance itself may outlive
        // it.
        _binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Store original marginTop for IME handling
        originalEmailInput1MarginTop = (binding.emailInput1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs once per view creation, outside repeatOnLifecycle, so stopping and restarting
            // does not reload the emails over the user's edits.
            launch {
                val emails = viewModel.initEmails(args.localId)
                binding.emailInput1.editText?.setText(emails.firstEmail)
                binding.emailInput2.editText?.setText(emails.secondEmail)
                binding.emailInput3.editText?.setText(emails.thirdEmail)
            }
            // Suspends until STARTED, cancels both collectors when the view drops below STARTED,
            // and relaunches them on return.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { uiState ->
                        binding.btnShareCounts.isEnabled = uiState.shareEnabled
                    }
                }
                launch {
                    activityViewModel.uiStateFlow.map { it.imeVisible }.collect { imeVisible ->
                        binding.heartbeatCountChooseTitle.visibility = if (imeVisible) View.GONE else View.VISIBLE
                        binding.btnHowItWorks.visibility = if (imeVisible) View.GONE else View.VISIBLE
                        // For example, with a captured margin of 24, keyboard shown gives 0 and
                        // keyboard hidden gives 24 again; reassigning layoutParams makes the view
                        // request a new layout.
                        val mLayoutParams = binding.emailInput1.layoutParams as ViewGroup.MarginLayoutParams
                        mLayoutParams.topMargin =
                            if (imeVisible) 0
                            else originalEmailInput1MarginTop
                        binding.emailInput1.layoutParams = mLayoutParams
                    }
                }
            }
        }

        binding.btnHowItWorks.setOnClickListener { openTutorial() }
        binding.btnShareCounts.setOnClickListener { onShareCountsClick(it) }
        binding.emailInput1.setTextEmailBehaviour { setFirstEmail(it) }
        binding.emailInput2.setTextEmailBehaviour { setSecondEmail(it) }
        binding.emailInput3.setTextEmailBehaviour { setThirdEmail(it) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Re-run the email validation on the restored inputs
        binding.emailInput1.checkError()
        binding.emailInput2.checkError()
        binding.emailInput3.checkError()
    }

    /**
     * Each setter passes exactly one named argument to setEmails.
     */
    private fun setFirstEmail(email: String) {
        viewModel.setEmails(firstEmail = email)
    }

    private fun setSecondEmail(email: String) {
        viewModel.setEmails(secondEmail = email)
    }

    private fun setThirdEmail(email: String) {
        viewModel.setEmails(thirdEmail = email)
    }

    private fun openTutorial() {
        // The tutorial always opens at its first step.
        findNavController().navigate(
            HeartbeatCountChooseFragmentDirections.toHeartbeatCountTutorial(
                step = TutorialStep.STEP1
            )
        )
    }

    private fun onShareCountsClick(view: View) {
        // The save is started and navigation happens right away, without waiting for it here; the
        // clicked view is not used.
        viewModel.saveEmails(args.localId)
        findNavController().navigateUp()
    }
}
