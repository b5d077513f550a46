/*
 * Guides the user through changing the app passcode by swapping PasscodeFragment steps in one
 * container, with a side path for resetting a forgotten passcode by email. Each fragment calls
 * back into this activity, which replaces the container with the next step: the launch step, then
 * ENTER_NEW_PASSCODE, then CONFIRM_PASSCODE carrying the chosen code, then DONE, after which
 * onDone closes the screen. onResetPasscode switches to ResetPasscodeFragment, whose request goes
 * to ResetPasscodeViewModel. The reset status taken from the view model's uiState toggles the
 * progress view and shows an alert on error.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.quabenor.solvera.bondcommon.components.ProgressView
import com.quabenor.solvera.fragments.PasscodeFragment
import com.quabenor.solvera.fragments.ResetPasscodeFragment
import com.quabenor.solvera.helpers.PasscodeManager
import com.quabenor.solvera.viewmodels.ResetPasscodeViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import app.ui.callbacks.CustomSnackbar
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map

class SettingsChangePasscodeActivity : DaggerAppCompatActivity()
    , PasscodeFragment.PasscodeListener
    , ResetPasscodeFragment.ResetPasscodeListener {

    private lateinit var rootView: View
    private lateinit var toolbar: MaterialToolbar
    private var progressView: ProgressView? = null

    @Inject internal lateinit var privateSpaceHelper: PasscodeManager
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var passCodeViewModel: ResetPasscodeViewModel

    companion object {

        val TAG: String? = SettingsChangePasscodeActivity::class.simpleName
        /**
         * ARG_KEY_STEP names the launch extra read in onCreate; the numbered step constants are
         * the values passed to PasscodeFragment.newInstance below.
         */
        const val ARG_KEY_STEP = "step"
        const val ARG_KEY_PASSCODE = "passcode"
        const val ARG_KEY_STEP_ENTER_PASSCODE = 0
        const val ARG_KEY_STEP_ENTER_NEW_PASSCODE = 1
        const val ARG_KEY_STEP_CONFIRM_PASSCODE = 2
        const val ARG_KEY_STEP_RESET_PASSCODE = 3
        const val ARG_KEY_STEP_DONE = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_change)

        // setup the toolbar
        toolbar = this.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = this.resources.getString(R.string.setting_change_passcode_title)
        setSupportActionBar(toolbar)

        rootView = this.findViewById(R.id.settings_change_view)
        progressView = this.findViewById(R.id.update_status_view)

        // A missing extras bundle and a missing key both fall back to ENTER_PASSCODE (0); a launch
        // with step 1, for example, opens straight at new-passcode entry.
        val step = intent?.extras?.getInt(ARG_KEY_STEP, ARG_KEY_STEP_ENTER_PASSCODE) ?: ARG_KEY_STEP_ENTER_PASSCODE

        // finish() only schedules closing, so the rest of onCreate still runs and the first
        // fragment and the observer are still set up.
        if (privateSpaceHelper.getPasscode() == null) {
            finish()
        }

        // load the passcode fragment into container; a recreated activity keeps its restored one
        if (savedInstanceState == null) {
            val fragment = PasscodeFragment.newInstance(step)

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragment, fragment, PasscodeFragment.TAG)
                .commit()
        }

        this.passCodeViewModel = ViewModelProvider(this, viewModelFactory).get(ResetPasscodeViewModel::class.java)

        // Each uiState emission is mapped to its resetStatus and turned into LiveData, which
        // collects only while this activity is at least started.
        this.passCodeViewModel.uiState.map { it.resetStatus }.asLiveData().observe(this, passCodeObserver)
    }


    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly as back, plus the slide-right transition, and returning true marks
        // the event handled.
        onBackPressed()

        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
        return true
    }


    // region - PasscodeFragment.PasscodeListener
    override fun onAttachFragment(fragment: Fragment) {
        // Runs for every fragment attached to this activity, including ones restored after
        // recreation, so a restored step gets its listener back even though the code below did not
        // create it.
        if (fragment is PasscodeFragment) {
            fragment.setChangePasscodeListener(this)
        }
        else if(fragment is ResetPasscodeFragment) {
            fragment.setResetPasscodeListener(this)
        }
    }

    override fun onResetPasscode() {
        this.toolbar.title = this.resources.getString(R.string.setting_change_passcode_reset_passcode)

        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right_ease,
                R.anim.slide_out_left_ease,
                R.anim.slide_in_left_ease,
                R.anim.slide_out_right_ease )
            .replace(R.id.container_fragment, ResetPasscodeFragment(), ResetPasscodeFragment.TAG)
            .commit()
    }

    // Moves the flow to step 1 (ENTER_NEW_PASSCODE) without a passcode argument.
    override fun onEnterPasscode() {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_fast,
                        R.anim.fade_out_fast,
                        R.anim.fade_in_fast,
                        R.anim.fade_out_fast )
                .replace(R.id.container_fragment, PasscodeFragment.newInstance(ARG_KEY_STEP_ENTER_NEW_PASSCODE), PasscodeFragment.TAG)
                .commit()
    }

    // The chosen passcode is held only in the confirm-step fragment's construction arguments; this
    // activity keeps no copy of it.
    override fun onSetPasscode(selectedPasscode: String) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in,
                R.anim.fade_out_fast,
                R.anim.fade_in_fast,
                R.anim.fade_out_fast )
            .replace(R.id.container_fragment, PasscodeFragment.newInstance(ARG_KEY_STEP_CONFIRM_PASSCODE, selectedPasscode), PasscodeFragment.TAG)
            .commit()
    }

    override fun onConfirmPasscode() {
        // The toolbar stays hidden for the DONE step; nothing in this class shows it again, and
        // onDone closes the activity.
        toolbar.visibility = View.GONE
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right_ease,
                R.anim.slide_out_left_ease,
                R.anim.slide_in_left_ease,
                R.anim.slide_out_right_ease )
            .replace(R.id.container_fragment, PasscodeFragment.newInstance(ARG_KEY_STEP_DONE), PasscodeFragment.TAG)
            .commit()
    }

    override fun onDone() {
        finish()

        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    // endregion - PasscodeFragment.PasscodeListener

    // region - ResetPasscodeFragment.ResetPasscodeListener
    override fun onRequestResetPassCode() {
        // The outcome is not returned here; it reaches the screen through passCodeObserver.
        this.passCodeViewModel.resetPassCode()
    }
    // endregion - ResetPasscodeFragment.ResetPasscodeListener

    override fun onCheckEmail() {
        // The selector intent matches the launcher entry of an app in the email category, the
        // chooser lets the user pick when several exist, and NEW_TASK starts it in its own task.
        val emailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        this.startActivity(Intent.createChooser(emailIntent, this.getString(R.string.setting_reset_passcode_choose_email)))
    }

    // region - Status Observers
    private val passCodeObserver = Observer<ResetPasscodeViewModel.ResetStatus> {
        this.onPassCodeReset(it)
    }

    private fun onPassCodeReset(status: ResetPasscodeViewModel.ResetStatus?) {
        // The parameter type admits null, and a null status leaves the progress view as it is.
        if (status != null) {
            when (status) {
                ResetPasscodeViewModel.ResetStatus.LOADING -> {
                    this.progressView?.show()
                }

                ResetPasscodeViewModel.ResetStatus.ERROR -> {
                    this.progressView?.hide()

                    CustomSnackbar.create(
                        this.progressView,
                        R.string.error_passcode_reset,
                        0,
                        R.drawable.background_snackbar_alert
                    )
                        .show()

                }

                // Success only hides the progress view and leaves this screen open, unlike the
                // email screen, which finishes.
                ResetPasscodeViewModel.ResetStatus.SUCCESS -> {

                    this.progressView?.hide()
                }

                ResetPasscodeViewModel.ResetStatus.NONE -> {
                    this.progressView?.hide()
                }
            }
        }
    }
    // endregion
}
