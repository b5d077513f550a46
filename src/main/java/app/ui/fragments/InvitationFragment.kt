/*
 * Collects a partner's email address and starts an invitation. The typed text is copied into an
 * InvitationViewModel shared across the invitation navigation graph, and the submit button is
 * enabled only while that view model's email check passes. Submitting by button or keyboard clears
 * focus. BTM devices then go to colour selection; other devices ask the view model to send the
 * invitation. A status flow, collected while the view is started, moves to the success or error
 * screen and switches the activity's loading indicator.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.Destination.InvitationGraph
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.InvitationViewModel
import com.quabenor.solvera.viewmodels.InvitationViewModel.InvitationStatus
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.binding.AddPartnerBinding2
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvitationFragment : HiltInvitationFragment() {

    companion object {
        val TAG: String = InvitationFragment::class.java.simpleName
    }

    private var _binding: AddPartnerBinding2? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    // Scoped to the invitation navigation graph so the flow's screens share one view model.
    private val invitationGraphEntry by lazy {
        // Resolved on first use. The InvitationGraph entry must be on the back stack, or
        // getBackStackEntry throws.
        findNavController().getBackStackEntry<InvitationGraph>()
    }
    /**
     * The Hilt factory wraps the graph entry's default factory, so the injected view model lives
     * as long as the graph entry rather than this fragment.
     */
    val viewModel: InvitationViewModel by viewModels(
        ownerProducer = { invitationGraphEntry },
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), invitationGraphEntry.defaultViewModelProviderFactory) }
    )
    val activityViewModel: DashboardActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A 300 ms fade when entering and a 100 ms fade when returning.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }

        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddPartnerBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view while it sits on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it is
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.status.collect { status ->
                        when (status) {
                            InvitationStatus.SENDING_INVITATION_SUCCEEDED -> {
                                navigateToSuccessFragment()
                            }
                            InvitationStatus.SENDING_INVITATION_FAILED -> {
                                // Only the failure branch clears the status before navigating; the
                                // success branch leaves it as it is.
                                viewModel.clearStatus()
                                navigateToErrorFragment()
                            }
                            else -> {}
                        }
                        // The indicator is shown only for SENDING_INVITATION, so every other
                        // status turns it off.
                        activityViewModel.isLoading(status == InvitationStatus.SENDING_INVITATION)
                    }
                }
            }
        }
        // Restore the email address kept in the view model.
        binding.editTextEmail.editText?.setText(viewModel.email)
        binding.editTextEmail.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Register callback to get editTextEmail updates.
        binding.editTextEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s. A missing EditText gives an empty string.
                val text = binding.editTextEmail.editText?.text ?: ""
                viewModel.email = text.toString()
                // Re-checks the button on every keystroke.
                updateUi()
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // Register callback to get editTextEmail editor actions.
        binding.editTextEmail.editText?.setOnEditorActionListener { _, actionId, event ->
            if (((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)
                        ) && (event == null || event.action == KeyEvent.ACTION_DOWN) && viewModel.checkValidPartnerEmail()
            ) {
                // A hardware Enter sends both ACTION_DOWN and ACTION_UP, and only the down event
                // passes. An IME Done action with a null event also passes. In both cases the
                // email must be valid.
                onAddPartnerEmail()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        // Register callback to get buttonAddPartner events.
        binding.buttonAddPartner.apply {
            // The label is chosen once, when the view is created, from the stored device type.
            setNextButtonText()
            setOnClickListener {
                // Validity is checked again here, separately from isEnabled.
                if (viewModel.checkValidPartnerEmail()) {
                    onAddPartnerEmail()
                }
            }
        }
        updateUi()
    }

    private fun navigateForward() {
        // Does nothing while the fragment is detached from an activity.
        activity?.let {
            when (bleBondPrefs.solveRaDeviceType) {
                SolveRaGeneration.BTM -> findNavController().navigate(Destination.InvitationSelectColor)
                else -> {
                    // The outcome arrives through the status flow collected in onViewCreated.
                    viewModel.sendInvitation()
                }
            }
        }
    }

    private fun navigateToErrorFragment() {
        findNavController().navigate(Destination.InvitationError) {
            // The inclusive popUpTo removes the input screen, so Back does not return to it.
            popUpTo(Destination.Invitation) { inclusive = true }
        }
    }

    private fun navigateToSuccessFragment() {
        findNavController().navigate(Destination.InvitationSuccess) {
            popUpTo(Destination.Invitation) { inclusive = true }
        }
    }

    /**
     * Called when the partner email is submitted.
     */
    private fun onAddPartnerEmail() {
        // Clears focus from the email field before moving on.
        binding.editTextEmail.clearFocus()
        navigateForward()
    }

    private fun setNextButtonText() {
        activity?.let {
            if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BTM) {
                binding.buttonAddPartner.text = it.getString(R.string.next)
            } else {
                binding.buttonAddPartner.text = it.getString(R.string.button_send_invitation)
            }
        }
    }

    private fun updateUi() {
        // For example, the button stays disabled while the field is empty, provided the view model
        // rejects empty input.
        binding.buttonAddPartner.isEnabled = viewModel.checkValidPartnerEmail()
    }

}
