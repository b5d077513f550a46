/*
 * Drives a two-step passcode setup screen: the view model's uiState decides whether the title asks
 * the user to set or to confirm the passcode, and each completed pin entry is handed to
 * viewModel.onPasscode. The view binding only exists between onViewCreated and onDestroyView. A
 * back-press callback is registered in onCreate and stays disabled until the confirm step. In that
 * step, pressing back resets the pin view and calls cleanPasscode instead of leaving the screen.
 * When onPasscode returns true, the screen navigates to the finish destination and removes the
 * setup screens from the back stack.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.components.BondPasscodeView
import com.quabenor.solvera.viewmodels.PasscodeViewModel
import com.quabenor.solvera.viewmodels.PasscodeViewModel.PasscodeUiState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PasscodePinBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class PrivateSpaceSetupPasscodeFragment :
    HiltPrivateSpaceSetupPasscodeFragment(R.layout.passcode_pin) {

    private val viewModel: PasscodeViewModel by viewModels()

    private var _binding: PasscodePinBinding? = null

    val binding: PasscodePinBinding
        get() = checkNotNull(_binding) { "Cannot access View (before OnCreateView or after OnViewDestroyed)" }

    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled only while the passcode is being confirmed
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (viewModel.uiState.value is PasscodeUiState.ConfirmPasscode) {
                binding.pinView.reset()
                viewModel.cleanPasscode()
            }
        }
        // The callback starts disabled, so back leaves normally during the first entry until the
        // collector below sees ConfirmPasscode.
        backPressedCallback.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PasscodePinBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // binding is only read while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when (it) {
                        PasscodeUiState.EnterPasscode -> {
                            binding.textPinTitle.text = getString(R.string.set_your_passcode)
                            backPressedCallback.isEnabled = false
                        }
                        is PasscodeUiState.ConfirmPasscode -> {
                            binding.textPinTitle.text = getString(R.string.confirm_your_passcode)
                            backPressedCallback.isEnabled = true

                            if (it.error) {
                                binding.pinView.setError(getString(R.string.passcodes_aren_t_matching_verify_again))
                                // The error is cleared right after it is shown. If the state kept
                                // error set to true, every restart of this collection would show
                                // the message again.
                                viewModel.cleanError()
                            }
                        }
                    }
                }
            }
        }

        binding.pinView.setOnPasscodeCompleteListener(object : BondPasscodeView.PasscodeCompleteListener {
            override fun onPasscodeCompleted(passcode: String) {
                // The pin view is reset before the view model is consulted, so the field is empty
                // for the next entry whether or not setup finishes.
                binding.pinView.reset()
                val isCompleted = viewModel.onPasscode(passcode)
                if (isCompleted) {
                    findNavController().navigate(
                        Destination.PrivateSpaceSetupFinish
                    ) {
                        // inclusive also removes the start destination, so back from the finish
                        // screen cannot return to any setup screen.
                        popUpTo(Destination.PrivateSpaceSetupStart) {
                            inclusive = true
                        }
                    }
                }
            }
        })

        binding.pinView.showKeyboard()
    }
}
