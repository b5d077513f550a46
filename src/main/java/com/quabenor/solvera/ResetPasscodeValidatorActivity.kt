/*
 * Validates a passcode reset request that arrives as a VIEW intent. The last path segment of the
 * intent's data URI is taken as the passcode and passed to the view model, whose validation
 * status, observed through LiveData, drives the screen. Loading shows the progress view and NONE
 * hides it. An error or an empty passcode replaces the container with a TryAgainFragment, and
 * success opens the change passcode settings screen at step 1. Choosing try again opens the same
 * screen at step 3, and both paths finish this activity.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.quabenor.solvera.bondcommon.components.ProgressView
import com.quabenor.solvera.fragments.TryAgainFragment
import com.quabenor.solvera.models.PassCodeViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class ResetPasscodeValidatorActivity : DaggerAppCompatActivity(), TryAgainFragment.Listener {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var passCodeViewModel: PassCodeViewModel

    private lateinit var container: FrameLayout
    private lateinit var progressView: ProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_passcode_validator)

        container = findViewById(R.id.container_fragment)
        progressView = findViewById(R.id.validation_status_view)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        passCodeViewModel =
            ViewModelProvider(this, viewModelFactory)[PassCodeViewModel::class.java]
        passCodeViewModel.validationStatus.observe(this, passCodeObserver)

        handleIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // Any other action, or an intent with no data URI, closes the screen at once without
        // validation.
        if (Intent.ACTION_VIEW != action || data == null) {
            finish()
            return
        }

        // For a URI whose path has segments a and b, the passcode is b; with no path segment the
        // value is null and no validation is started.
        val passcode: String? = data.lastPathSegment
        passcode?.let { validateRequest(passcode) }
    }

    private fun validateRequest(passcode: String) {
        if (passcode.isEmpty()) {
            onValidationError()
        } else {
            passCodeViewModel.validatePassCode(passcode)
        }
    }

    /**
     * Created during construction, so it exists before onCreate registers it; with this activity
     * as owner, updates stop once it is destroyed.
     */
    private val passCodeObserver: Observer<PassCodeViewModel.ResetPassCodeStatus> =
        Observer { passcodeStatus ->
            onPassCodeValidation(passcodeStatus)
        }

    private fun onPassCodeValidation(passcodeStatus: PassCodeViewModel.ResetPassCodeStatus?) {
        passcodeStatus ?: return

        when (passcodeStatus) {
            PassCodeViewModel.ResetPassCodeStatus.LOADING -> {
                progressView.show()
            }
            PassCodeViewModel.ResetPassCodeStatus.ERROR -> {
                onValidationError()
            }
            PassCodeViewModel.ResetPassCodeStatus.SUCCESS -> {
                onValidationSuccess()
            }
            PassCodeViewModel.ResetPassCodeStatus.NONE -> {
                progressView.hide()
            }
            else -> {
            }
        }
    }

    private fun onValidationError() {
        progressView.hide()

        // Using replace rather than add leaves a single TryAgainFragment in the container after
        // repeated errors.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container_fragment,
                TryAgainFragment(),
                TryAgainFragment.TAG
            )
            commit()
        }
    }

    private fun onValidationSuccess() {
        Intent(
            this,
            SettingsChangePasscodeActivity::class.java
        ).run {
            putExtra("step", 1)
            startActivity(this)
        }
        finish()
    }

    override fun onTryAgain() {
        Intent(
            this,
            SettingsChangePasscodeActivity::class.java
        ).run {
            putExtra("step", 3)
            startActivity(this)
        }
        finish()
    }

}
