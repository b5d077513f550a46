/*
 * Shows a passcode-reset screen whose content follows the reset status published by
 * ResetPasscodeViewModel. Once the view exists, onViewCreated binds it and collects the view
 * model's uiState while the view is at least STARTED, passing each email and status to updateUi,
 * which rewrites the image, texts, visibility and button actions. Button taps call resetPassCode
 * on the view model, and the resulting state comes back through the same collector. The
 * activity-scoped DashboardActivityViewModel receives the loading flag, so it is shared with the
 * host.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.ResetPasscodeViewModel
import com.quabenor.solvera.viewmodels.ResetPasscodeViewModel.ResetStatus
import app.ui.binding.PasscodeResetBinding2
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.callbacks.CustomSnackbar
import java.util.Locale

class ResetPasscodeFragment :
    SettingsResetPasscodeFragmentBase(R.layout.passcode_reset_2) {

    /**
     * Holds a value only between onViewCreated and onDestroyView, so the fragment does not keep
     * its destroyed view hierarchy alive.
     */
    private var _binding: PasscodeResetBinding2? = null
    val binding: PasscodeResetBinding2
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    private var resetPasscodeListener: ResetPasscodeListener? = null

    /**
     * Scoped to this fragment, so its state survives configuration changes and is discarded with
     * the fragment.
     */
    internal val viewModel: ResetPasscodeViewModel by viewModels()
    /**
     * Shared with the host activity and with any fragment that requests the same type through
     * activityViewModels.
     */
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    private fun checkEmail() {
        // Targets whichever app handles the email category; NEW_TASK starts it in its own task.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.string_644)))
    }

    private fun sendResetEmail() {
        viewModel.resetPassCode()
    }

    private fun updateUi(userEmail: String, status: ResetStatus) {
        // A blank email skips every update, including the loading flag, so the screen keeps its
        // earlier content until a state with an email arrives.
        if (userEmail.isBlank()) return
        when (status) {
            // Only the loading flag changes here; the views keep what the previous status set.
            ResetStatus.LOADING -> {
                this.activityViewModel.isLoading(true)
                return
            }
            // Restores the request layout with a retry action, hides the footnote and resend
            // button, and shows a snackbar.
            ResetStatus.ERROR -> {
                this.activityViewModel.isLoading(false)
                binding.imageResetPasscode.setImageResource(R.drawable.ic_passcode_reset)
                binding.textTitle.text = getString(R.string.string_604)
                binding.textSubTitle.text = getString(R.string.string_603)
                binding.textSubTitle.visibility = View.VISIBLE
                binding.buttonAction.text = getString(R.string.string_584)
                binding.buttonAction.setOnClickListener { sendResetEmail() }
                binding.textFootnote.visibility = View.GONE
                binding.buttonResend.visibility = View.GONE
                CustomSnackbar.create(binding.snackbarContainer, R.string.string_163, 0, R.drawable.snackbar_red_border).show()
                return
            }
            // The main button now opens an email app, while the resend button repeats the request.
            ResetStatus.SUCCESS -> {
                this.activityViewModel.isLoading(false)
                binding.imageResetPasscode.setImageResource(R.drawable.ic_passcode_sent)
                binding.textTitle.text = getString(R.string.string_601)
                binding.textSubTitle.visibility = View.VISIBLE
                binding.textSubTitle.text = String.format(Locale.getDefault(), getString(R.string.string__602__), userEmail)
                binding.buttonAction.text = getString(R.string.string_596)
                binding.buttonAction.setOnClickListener { checkEmail() }
                binding.textFootnote.visibility = View.VISIBLE
                binding.buttonResend.visibility = View.VISIBLE
                binding.buttonResend.setOnClickListener  { sendResetEmail() }
                return
            }
            // Leaves the action button text and the footnote and resend visibility as the layout
            // or an earlier state set them.
            ResetStatus.NONE -> {
                this.activityViewModel.isLoading(false)
                binding.imageResetPasscode.setImageResource(R.drawable.ic_forgot_passcode)
                binding.textTitle.text = getString(R.string.string_609)
                binding.buttonAction.setOnClickListener { sendResetEmail() }

                // Formats with the default locale, inserting the user's email into the string
                // resource.
                binding.textSubTitle.text = String.format(Locale.getDefault(), getString(R.string.string__600_), userEmail)
                binding.textSubTitle.visibility = View.VISIBLE
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades in over 300 ms and fades out over 100 ms when returning.
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PasscodeResetBinding2.bind(view)

        // Runs in the view's lifecycle scope, so collection ends with the view; repeatOnLifecycle
        // cancels the collector below STARTED and relaunches it when the view starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        updateUi(it.userEmail, it.resetStatus)
                    }
                }
            }
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setResetPasscodeListener(listener: ResetPasscodeListener) {
        resetPasscodeListener = listener
    }

    /**
     * Host of the reset screen in SettingsChangePasscodeActivity.
     */
    interface ResetPasscodeListener {
        fun onRequestResetPassCode()
        fun onCheckEmail()
    }

    companion object {
        /**
         * Resolves to the simple class name, "ResetPasscodeFragment".
         */
        val TAG: String = ResetPasscodeFragment::class.java.simpleName
    }
}
