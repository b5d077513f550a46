/*
 * Runs the passcode-reset validation screen. onCreate blocks back presses and, once the fragment
 * is started, collects the validation view model's UI state and passes each status to
 * onPasscodeValidation. That method sets the activity-wide loading flag and, on success or error,
 * navigates onward while popping the current destination from the back stack.
 */
package com.quabenor.solvera.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel
import com.quabenor.solvera.viewmodels.ValidateResetPasscodeViewModel.ValidateResetStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasscodeValidatorFragment : ResetPasscodeValidatorFragmentBase() {
    internal val viewModel: ValidateResetPasscodeViewModel by viewModels()
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    /**
     * LOADING only turns the loading flag on. SUCCESS and ERROR clear it before navigating, so the
     * flag is left off whichever way validation ends.
     */
    internal fun onPasscodeValidation(validationStatus: ValidateResetStatus) {
        when (validationStatus) {
            ValidateResetStatus.LOADING -> activityViewModel.isLoading(true)
            ValidateResetStatus.SUCCESS -> {
                activityViewModel.isLoading(false)
                findNavController().navigate(
                    Destination.ChangePasscode(validated = true),
                ) {
                    navigateAfterValidation(this)
                }
            }
            ValidateResetStatus.ERROR -> {
                activityViewModel.isLoading(false)

                findNavController().navigate(Destination.ResetPasscodeError) {
                    navigateAfterReset(this)
                }
            }
        }
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is bound to this fragment's lifecycle and has an empty body, so back
        // presses are swallowed while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            /* Back press disabled here*/
        }

        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED and is cancelled when
            // lifecycleScope ends.
            whenStarted {
                launch {
                    viewModel.uiState.collect { uiState ->
                        onPasscodeValidation(uiState.validateResetStatus)
                    }
                }
            }
        }
    }

    /**
     * With inclusive set, popUpTo also removes the current destination, so Back from the next
     * screen does not return here.
     */
    private fun navigateAfterValidation(action: NavOptionsBuilder) {
        action.popUpTo(findNavController().currentDestination?.id ?: -1) { inclusive = true }
    }

    private fun navigateAfterReset(action: NavOptionsBuilder) {
        action.popUpTo(findNavController().currentDestination?.id ?: -1) { inclusive = true }
    }
}
