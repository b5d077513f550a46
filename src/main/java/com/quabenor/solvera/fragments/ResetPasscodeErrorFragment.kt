/*
 * Shows an error layout whose subtitle holds the user's email from the view model, and a retry
 * button that navigates back to the reset destination. The binding exists only between
 * onViewCreated and onDestroyView, and reads outside that span throw.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.ResetPasscodeErrorViewModel
import app.ui.binding.ErrorStateBinding
import java.util.Locale
import kotlinx.coroutines.launch

class ResetPasscodeErrorFragment : ResetPasscodeErrorFragmentBase(R.layout.error_state) {

  private val viewModel by viewModels<ResetPasscodeErrorViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = ErrorStateBinding.bind(view)
    binding.buttonTryAgain.setOnClickListener {
      findNavController().navigate(Destination.ResetPasscode) {
        // Inclusive popping drops this error screen from the back stack, so pressing Back after
        // retrying does not return here.
        popUpTo(Destination.ResetPasscodeError) {
          inclusive = true
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops below STARTED and restarts on return, so updateUi never touches a
      // destroyed view.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.userEmailFlow.collect { userEmail ->
          updateUi(userEmail = userEmail)
        }
      }
    }
  }

  private var _binding: ErrorStateBinding? = null

  val binding: ErrorStateBinding
    get() = _binding
        ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

  fun updateUi(userEmail: String) {
    val subTitleFmt = getString(R.string.reset_passcode_error_subtitle)
    binding.textSubTitle.text = String.format(Locale.getDefault(), subTitleFmt,
        userEmail)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the old view be garbage collected.
    _binding = null
  }
}
