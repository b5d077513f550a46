/*
 * Drives a multi-step profile setup screen whose current step, progress, loading flag and one-shot
 * errors all come from ProfileSetupViewModel LiveData. Each step change swaps the fragment in one
 * container, animating forward or backward depending on whether the step's ordinal went down. The
 * view model also decides back presses first. A signed-out user is sent to KickoffActivity before
 * any observer is registered. The final step clears the task and opens SelectBondDeviceActivity.
 */
package com.quabenor.solvera

import analytics.BondAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondtouchcommon.helpers.Event
import com.quabenor.solvera.fragments.ProfileNameFragment
import com.quabenor.solvera.fragments.ProfilePhotoSetupFragment
import com.quabenor.solvera.fragments.ProfileSetupConfirmationFragment
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import app.ui.binding.ProfileSetupBinding2
import javax.inject.Inject
import timber.log.Timber

class ProfileSetupActivity : ProfileSetupHiltBase() {
    /**
     * Shows the progress view while the view model reports loading and hides it otherwise.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        Timber.d("Loading: %s", isLoading)
        if (isLoading) {
            binding.profileSetupProgressView.show()
        } else {
            binding.profileSetupProgressView.hide()
        }
    }

    /**
     * getContentIfNotHandled lets each error be consumed only once, so a re-delivered LiveData
     * value does not show the snackbar again. An error is only surfaced when the confirmation
     * fragment is found by its tag and is visible; on any other step it is dropped after logging.
     */
    private val errorObserver = Observer<Event<Throwable?>> { event ->
        val error = event.getContentIfNotHandled()
        if (error != null) {
            Timber.w("Error received!")

            val fragment = supportFragmentManager
                .findFragmentByTag(ProfileSetupConfirmationFragment.TAG) as ProfileSetupConfirmationFragment?

            if (fragment != null && fragment.isVisible) {
                fragment.showConnectionErrorSnackbar()
            }
        }
    }

    private val viewModel: ProfileSetupViewModel by viewModels()
    @Inject
    lateinit var bondAnalytics: BondAnalytics

    private lateinit var binding: ProfileSetupBinding2

    /**
     * Holds the ordinal of the last shown step so the next step can be compared against it.
     * Starting at 0 means the first emission never counts as backward.
     */
    private var currentStepNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        WindowCompat.getInsetsController(
            window,
            window.decorView,
        ).apply {
            isAppearanceLightStatusBars = false // Light icons
            isAppearanceLightNavigationBars = false
        } // White icons
        super.onCreate(savedInstanceState)
        binding = ProfileSetupBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // Top padding comes from the system bars and cutout. Bottom padding uses the keyboard
        // inset while it is visible and the bar inset otherwise, so a 900px keyboard over a 48px
        // nav bar gives 900. Returning CONSUMED stops child views from applying the same insets
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            OnApplyWindowInsetsListener { view, insets ->
                val systemBarsAndCutout = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout(),
                )
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

                val bottomPadding = if (imeVisible) {
                    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                    imeInsets.bottom
                } else {
                    systemBarsAndCutout.bottom
                }

                view.setPadding(
                    view.paddingLeft,
                    systemBarsAndCutout.top,
                    view.paddingRight,
                    bottomPadding,
                )
                WindowInsetsCompat.CONSUMED
            },
        )
        setSupportActionBar(binding.profileSetupToolbar)

        // The return keeps the observers below from attaching once the activity is already
        // finishing.
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, KickoffActivity::class.java))
            finish()
            return
        }

        // isBackward must be computed before currentStepNumber is overwritten. For example, a
        // previous ordinal of 1 and a new step with ordinal 0 gives true, and the mirrored
        // animations are used.
        viewModel.currentStep.observe(this) { step ->
            onProfileSetupStepCompleted(step, currentStepNumber > step.ordinal)
            updateNavigationIcon(step)
            currentStepNumber = step.ordinal
        }
        viewModel.currentProgress.observe(this) { progress ->
            binding.profileSetupProgressBar.progress = progress!!
        }
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.loading.observe(this, loadingObserver)
    }

    /**
     * The view model gets the first chance to handle back, for example by moving to an earlier
     * step. Only when it returns false does the activity close, with the reverse slide animation.
     */
    override fun onBackPressed() {
        when {
            viewModel.onBackPressed() -> return
            else -> {
                super.onBackPressed()
                overridePendingTransition(R.anim.shared_axis_x_fade_in_left, R.anim.shared_axis_x_fade_out_right)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar arrow runs the same back logic as the system back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onProfileSetupFinish() {
        val intent = Intent(this, SelectBondDeviceActivity::class.java).apply {
            // Clearing the task removes this setup flow, so back from device selection cannot
            // return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        startActivity(intent)
        finish()
    }

    private fun onProfileSetupStepCompleted(step: ProfileSetupViewModel.OnboardingStep, isBackward: Boolean) {
        when (step) {
            ProfileSetupViewModel.OnboardingStep.NAME -> {
                replaceFragment(ProfileNameFragment(), ProfileNameFragment.TAG, isBackward)
            }
            ProfileSetupViewModel.OnboardingStep.PHOTO -> {
                replaceFragment(ProfilePhotoSetupFragment(), ProfilePhotoSetupFragment.TAG, isBackward)
            }
            ProfileSetupViewModel.OnboardingStep.OVERVIEW -> {
                replaceFragment(ProfileSetupConfirmationFragment(), ProfileSetupConfirmationFragment.TAG, isBackward)
            }
            ProfileSetupViewModel.OnboardingStep.FINISH -> {
                onProfileSetupFinish()
            }
        }
    }

    /**
     * Forward moves enter from the right and exit left, and backward moves are mirrored. Pop
     * animations are 0 because nothing is added to the back stack. The tag is what errorObserver
     * uses to find the confirmation fragment.
     */
    private fun replaceFragment(fragment: Fragment, tag: String, isBackward: Boolean) {
        val enterAnimation = if (!isBackward) R.anim.shared_axis_x_fade_in_right else R.anim.shared_axis_x_fade_in_left
        val exitAnimation = if (!isBackward) R.anim.shared_axis_x_fade_out_left else R.anim.shared_axis_x_fade_out_right

        supportFragmentManager.commit {
            setCustomAnimations(
                enterAnimation,
                exitAnimation,
                0,
                0,
            )
            replace(R.id.container_fragment_profile_setup, fragment, tag)
        }
    }

    private fun updateNavigationIcon(step: ProfileSetupViewModel.OnboardingStep) {
        when (step) {
            // The first step has no earlier step, so no back arrow is shown.
            ProfileSetupViewModel.OnboardingStep.NAME -> binding.profileSetupToolbar.navigationIcon = null
            else -> binding.profileSetupToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
        }
    }
}
