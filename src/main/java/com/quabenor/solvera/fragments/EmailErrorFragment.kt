/*
 * Shows which login step failed by mapping the error held in the activity-scoped LoginViewModel to
 * a message, and hands the Try again tap back to that view model.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding.AuthErrorBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.LoginViewModel
import com.quabenor.solvera.viewmodels.LoginViewModel.ErrorType

/**
 * Login's error screen: tells which sending or sign-in step failed, and Try again returns to the
 * address entry.
 */
class EmailErrorFragment : BondAuthEmailErrorFragmentBase(R.layout.auth_error) {

    /**
     * The binding exists only between onViewCreated and onDestroyView, and the getter throws
     * outside that window.
     */
    private var _binding: AuthErrorBinding? = null
    val binding: AuthErrorBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AuthErrorBinding.bind(view)

        // The error is read once when the view is made and is not observed, so later changes to
        // uiState leave this text as it is. A null error shows the general message.
        binding.textErrorSub.setText(
            when (viewModel.uiState.value.error) {
                ErrorType.QUOTA -> R.string.login_error_quota
                ErrorType.NETWORK -> R.string.login_error_network
                ErrorType.COLLISION -> R.string.login_error_collision
                ErrorType.GENERAL, null -> R.string.login_error_general
            }
        )
        binding.buttonError.setOnClickListener {
            viewModel.onTryAgain()
        }
    }
}
