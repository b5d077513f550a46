/*
 * Runs one step of the passcode change. It checks the current passcode against PasscodeManager,
 * takes a new one, confirms it against the ARG_KEY_PASSCODE argument, or shows the finish views.
 * Only the confirm step writes the passcode, and only when both entries are equal.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.PasscodeResetBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.SettingsChangePasscodeActivity
import com.quabenor.solvera.components.BondPasscodeView
import com.quabenor.solvera.helpers.PasscodeManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * One step of changing the passcode in SettingsChangePasscodeActivity. The step argument picks
 * what is asked (current passcode, new passcode, its confirmation, or the done screen); each
 * finished step is reported to the activity through PasscodeListener, which shows the next one.
 */
class PasscodeFragment : DaggerFragment(R.layout.passcode_reset) {

    @Inject
    internal lateinit var privateSpaceHelper: PasscodeManager

    /**
     * Stays null until setChangePasscodeListener is called. Every callback uses a safe call, so
     * taps and completions before then are ignored.
     */
    private var passcodeListener: PasscodeListener? = null

    private var _binding: PasscodeResetBinding? = null
    private val binding: PasscodeResetBinding
        get() = checkNotNull(_binding) { "Cannot access View (before OnCreateView or after OnViewDestroyed)" }

    fun setChangePasscodeListener(listener: PasscodeListener) {
        passcodeListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PasscodeResetBinding.bind(view)
        // A missing step key falls back to the current-passcode step. requireArguments throws if
        // the fragment has no arguments, but newInstance always sets them.
        val step = requireArguments().getInt(
            SettingsChangePasscodeActivity.ARG_KEY_STEP,
            SettingsChangePasscodeActivity.ARG_KEY_STEP_ENTER_PASSCODE
        )

        // Only the first step offers the reset, and only the done step shows the finish views.
        binding.resetPasscodeButton.visibility =
            if (step == SettingsChangePasscodeActivity.ARG_KEY_STEP_ENTER_PASSCODE) View.VISIBLE else View.GONE
        binding.resetPasscodeButton.setOnClickListener { passcodeListener?.onResetPasscode() }
        val done = step == SettingsChangePasscodeActivity.ARG_KEY_STEP_DONE
        // On the done step, INVISIBLE keeps the title and pin view's space in the layout. On the
        // other steps, the finish views use GONE and take no space.
        binding.pinTitleText.visibility = if (done) View.INVISIBLE else View.VISIBLE
        binding.pinView.visibility = if (done) View.INVISIBLE else View.VISIBLE
        binding.finishText.visibility = if (done) View.VISIBLE else View.GONE
        binding.finishImage.visibility = if (done) View.VISIBLE else View.GONE
        binding.finishButton.visibility = if (done) View.VISIBLE else View.GONE
        binding.finishButton.setOnClickListener { passcodeListener?.onDone() }

        // The done step has no branch here, so it requests no passcode and does not raise the
        // keyboard.
        when (step) {
            SettingsChangePasscodeActivity.ARG_KEY_STEP_ENTER_PASSCODE ->
                requestPasscode(R.string.enter_current_passcode) { passcode ->
                    // A wrong current passcode keeps this step so the user can retry.
                    if (privateSpaceHelper.getPasscode() == passcode) {
                        passcodeListener?.onEnterPasscode()
                    } else {
                        binding.pinView.setError(getString(R.string.problem_caption_password_incorrect_try_again))
                    }
                }
            // The new passcode is not stored at this step. It is only handed to the listener, and
            // the confirm step compares against whatever arrives in ARG_KEY_PASSCODE.
            SettingsChangePasscodeActivity.ARG_KEY_STEP_ENTER_NEW_PASSCODE ->
                requestPasscode(R.string.enter_new_passcode) { passcode ->
                    passcodeListener?.onSetPasscode(passcode)
                }
            // If ARG_KEY_PASSCODE holds null, as when newInstance gets no passcode, no entry can
            // match. The step then keeps showing the mismatch error.
            SettingsChangePasscodeActivity.ARG_KEY_STEP_CONFIRM_PASSCODE ->
                requestPasscode(R.string.confirm_new_passcode) { passcode ->
                    // Only a second entry equal to the first is stored.
                    if (passcode == requireArguments().getString(SettingsChangePasscodeActivity.ARG_KEY_PASSCODE)) {
                        // The passcode is saved before onConfirmPasscode runs, so the listener is
                        // called with the new value already stored.
                        privateSpaceHelper.setPasscode(passcode)
                        binding.pinView.hideKeyboard()
                        passcodeListener?.onConfirmPasscode()
                    } else {
                        binding.pinView.setError(getString(R.string.caption_error_passcodes_do_not_match_try_again))
                    }
                }
        }
    }

    /**
     * Each step calls this once. It sets the title, clears the pin view and replaces the view's
     * completion listener. onCompleted then runs every time the view reports a completed passcode.
     */
    private fun requestPasscode(titleId: Int, onCompleted: (String) -> Unit) {
        binding.pinTitleText.text = getString(titleId)
        binding.pinView.reset()
        binding.pinView.setOnPasscodeCompleteListener(object : BondPasscodeView.PasscodeCompleteListener {
            override fun onPasscodeCompleted(passcode: String) {
                onCompleted(passcode)
            }
        })
        binding.pinView.showKeyboard()
    }

    /**
     * The steps of SettingsChangePasscodeActivity, each called when this fragment's step is done.
     */
    interface PasscodeListener {
        fun onResetPasscode()
        fun onEnterPasscode()
        fun onSetPasscode(selectedPasscode: String)
        fun onConfirmPasscode()
        fun onDone()
    }

    companion object {
        val TAG: String = PasscodeFragment::class.java.simpleName

        /**
         * The passcode argument matters only for the confirm step. bundleOf stores a null passcode
         * as null.
         */
        fun newInstance(step: Int, passcode: String? = null): PasscodeFragment =
            PasscodeFragment().apply {
                arguments = bundleOf(
                    SettingsChangePasscodeActivity.ARG_KEY_STEP to step,
                    SettingsChangePasscodeActivity.ARG_KEY_PASSCODE to passcode
                )
            }
    }
}
