/*
 * Runs a passcode-change flow as a state machine held in ChangePasscodeViewModel. While the view
 * is at least STARTED, the fragment collects the view model's state and, for each new state, sets
 * up the single pin view with a title and a completion listener. Each listener moves the flow on
 * by calling setState, so control goes back and forth between view model and fragment: check the
 * current passcode, enter a new one, confirm it, then show a finish panel. The view binding exists
 * only between onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import app.ui.binding.PasscodeResetBinding
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.components.BondPasscodeView
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel.PasscodeState.ConfirmPasscode
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel.PasscodeState.DonePasscodeState
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel.PasscodeState.EnterNewPasscodeState
import com.quabenor.solvera.viewmodels.ChangePasscodeViewModel.PasscodeState.EnterPasscodeState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough

class SettingsChangePasscodeFragment : SettingsChangePasscodeBaseFragment(R.layout.passcode_reset) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view hierarchy; the getter below throws outside that window.
     */
    private var _binding: PasscodeResetBinding? = null
    val binding: PasscodeResetBinding
        get() = checkNotNull(_binding) { "Cannot access View (before OnCreateView or after OnViewDestroyed)" }
    private val viewModel: ChangePasscodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PasscodeResetBinding.bind(view)
        // The collector lambda captures this local binding; it stays valid because collection is
        // tied to the view lifecycle and stops before the view is destroyed.
        val binding = this.binding

        binding.resetPasscodeButton.setOnClickListener { onResetClick(it) }
        // The finish panel starts hidden and is shown only once DonePasscodeState arrives.
        binding.finishText.visibility = View.GONE
        binding.finishImage.visibility = View.GONE
        binding.finishButton.run {
            visibility = View.GONE
            setOnClickListener { onFinishClick(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return; the restart delivers the current state again, which resets the pin
            // view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the state field is watched, and repeats are dropped, so an emission with an
                // unchanged state does not rerun a handler and clear digits mid-entry.
                viewModel.uiState.map { it.state }.distinctUntilChanged().collect { state ->
                    when (state) {
                        EnterPasscodeState -> {
                            binding.resetPasscodeButton.visibility = View.VISIBLE
                            requestPasscode()
                        }

                        EnterNewPasscodeState -> {
                            binding.resetPasscodeButton.visibility = View.GONE
                            requestNewPasscode()
                        }

                        is ConfirmPasscode -> {
                            binding.resetPasscodeButton.visibility = View.GONE
                            requestConfirmNewPasscode(state.newPasscode)
                        }

                        DonePasscodeState -> {
                            binding.pinView.hideKeyboard()
                            // INVISIBLE rather than GONE keeps the space of the title and pin view
                            // in the layout while the finish panel is shown.
                            binding.pinTitleText.visibility = View.INVISIBLE
                            binding.pinView.visibility = View.INVISIBLE
                            binding.finishText.visibility = View.VISIBLE
                            binding.finishImage.visibility = View.VISIBLE
                            binding.finishButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun onResetClick(view: View) {
        // The navigation options come from navigateAfterReset, which pops this screen off the back
        // stack.
        findNavController().navigate(Destination.ResetPasscode){ navigateAfterReset(this) }
    }

    /**
     * A wrong current passcode shows an error and leaves the state at EnterPasscodeState; only a
     * match advances to EnterNewPasscodeState.
     */
    private fun requestPasscode() {
        with(binding) {
            pinTitleText.text = getString(R.string.enter_current_passcode)
            pinView.reset()
            pinView.setOnPasscodeCompleteListener(object : BondPasscodeView.PasscodeCompleteListener {
                override fun onPasscodeCompleted(passcode: String) {
                    if (viewModel.isCurrentPasscode(passcode)) {
                        viewModel.setState(EnterNewPasscodeState)
                    } else {
                        pinView.setError(getString(R.string.problem_caption_password_incorrect_try_again))
                    }
                }
            })

            pinView.showKeyboard()
        }
    }

    private fun requestNewPasscode() {
        with(binding) {
            pinTitleText.text = getString(R.string.enter_new_passcode)
            pinView.reset()
            pinView.setOnPasscodeCompleteListener(object : BondPasscodeView.PasscodeCompleteListener {
                override fun onPasscodeCompleted(passcode: String) {
                    // The entered passcode travels inside the ConfirmPasscode state, which is how
                    // requestConfirmNewPasscode receives the value to compare against.
                    viewModel.setState(ConfirmPasscode(newPasscode = passcode))
                }
            })

            pinView.showKeyboard()
        }
    }

    private fun requestConfirmNewPasscode(selectedPasscode: String) {
        with(binding) {
            pinTitleText.text = getString(R.string.confirm_new_passcode)
            pinView.reset()
            pinView.setOnPasscodeCompleteListener(object : BondPasscodeView.PasscodeCompleteListener {
                override fun onPasscodeCompleted(passcode: String) {
                    // A match stores the passcode before moving to DonePasscodeState. A mismatch
                    // calls requestNewPasscode directly without changing the view model state, so
                    // the next completion creates a fresh ConfirmPasscode.
                    if (passcode == selectedPasscode) {
                        viewModel.setNewPasscode(passcode)
                        viewModel.setState(DonePasscodeState)
                        pinView.hideKeyboard()
                    } else {
                        pinView.setError(getString(R.string.caption_error_passcodes_do_not_match_try_again))
                        requestNewPasscode()
                    }
                }
            })
            pinView.showKeyboard()
        }
    }

    private fun onFinishClick(view: View) {
        // Finish leaves the flow by popping this fragment and returning to the previous screen.
        findNavController().popBackStack()
    }

    // Removes the current screen from the back stack when navigating away.
    private fun navigateAfterReset(navOptionsBuilder: NavOptionsBuilder) {
        // Uses -1 when the controller has no current destination.
        val currentDestination =  findNavController().currentDestination?.id ?: -1
        navOptionsBuilder.popUpTo(currentDestination) {
            inclusive = true
        }
    }
}
