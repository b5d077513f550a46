/*
 * Runs a multi-step parental consent flow inside one fragment container, driven by events from
 * ParentalConsentViewModel. Each observed event swaps the container to the matching fragment
 * unless that fragment is already shown, and FinishEvent moves on to KickoffActivity instead.
 * Whenever a fragment attaches, onAttachFragment shows or hides the toolbar and step progress bar
 * and sets the step number. Back presses go to the view model first, onStart asks it to sync, and
 * its loading state drives a separate progress view.
 */
package com.quabenor.solvera

import app.ui.binding.RequestConsentBinding
import com.quabenor.solvera.fragments.ConsentParentConcededFragment
import com.quabenor.solvera.fragments.ConsentParentEmailFragment
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment
import com.quabenor.solvera.fragments.ParentEmailFragment
import com.quabenor.solvera.fragments.ParentNameFragment
import com.quabenor.solvera.fragments.PermissionFragment
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import javax.inject.Inject
import timber.log.Timber

class RequestConsentActivity : BaseActivity() {
    private lateinit var binding: RequestConsentBinding

    private val parentalConsentViewModel by viewModels<ParentalConsentViewModel>()

    @Inject
    lateinit var userRepo: UserRepository

    /**
     * Toolbar and step bar always change together; GONE also removes them from the layout so the
     * fragment gets their space.
     */
    private fun enableToolbarAndLinearProgressBar(enable: Boolean) {
        val visibility = if (enable) View.VISIBLE else View.GONE
        binding.consentInfoToolbar.visibility = visibility
        binding.progressBarConsent.visibility = visibility
    }

    /**
     * A null current fragment fails isInstance, so the first event always commits; newInstance is
     * reflective and needs a public no-argument constructor on each fragment class.
     */
    private fun replaceFragmentIfNeeded(fragmentToResume: Class<out Fragment>) {
        // Do not change fragment if already on correct fragment.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_fragment)
        // LiveData hands its latest event to a new observer after recreation, so without this
        // check the restored step would be rebuilt and lose its state.
        if (fragmentToResume.isInstance(currentFragment)) {
            return
        }

        supportFragmentManager.commit {
            replace(R.id.container_fragment, fragmentToResume.newInstance())
        }
    }

    /**
     * Every attach starts with no navigation icon, so only ConsentParentEmailFragment ends up with
     * the back arrow; fragment types not listed keep the previous visibility.
     */
    override fun onAttachFragment(fragment: Fragment) {
        // Restored fragments attach before the binding exists; onCreate applies their state later.
        if (!::binding.isInitialized) return
        binding.consentInfoToolbar.navigationIcon = null
        when (fragment) {
            is PermissionFragment -> {
                enableToolbarAndLinearProgressBar(false)
            }
            is ParentEmailConfirmationFragment -> {
                enableToolbarAndLinearProgressBar(false)
            }
            is ConsentParentConcededFragment -> {
                enableToolbarAndLinearProgressBar(false)
            }
            is ParentEmailFragment -> {
                enableToolbarAndLinearProgressBar(false)
            }
            is ParentNameFragment -> {
                enableToolbarAndLinearProgressBar(true)
                // ParentNameFragment is step 1 on the bar and ConsentParentEmailFragment step 2;
                // every other listed step hides the bar.
                binding.progressBarConsent.setProgress(1)
            }
            is ConsentParentEmailFragment -> {
                enableToolbarAndLinearProgressBar(true)
                binding.progressBarConsent.setProgress(2)
                binding.consentInfoToolbar.setNavigationIcon(R.drawable.ic_left_arrow)
            }
        }
    }

    override fun onBackPressed() {
        // A true result means the view model handled back itself, for example by moving to an
        // earlier step, so the default finish is skipped.
        if (parentalConsentViewModel.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // False means light system-bar icons, for a dark background behind the edge-to-edge
        // content.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        super.onCreate(savedInstanceState)

        binding = RequestConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // With a 48 px navigation bar and a 900 px keyboard, bottom padding is 900 while the
        // keyboard shows and 48 otherwise; the top always follows the status bar or cutout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Keep content above the keyboard while it is shown
            val ime = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bottomPadding = if (ime) imeHeight else insets.bottom
            view.updatePadding(bottom = bottomPadding, top = insets.top)
            // Consuming stops the same insets being applied again by child views.
            WindowInsetsCompat.CONSUMED
        }
        setSupportActionBar(binding.consentInfoToolbar)
        // The toolbar stays hidden until a step that needs it attaches.
        binding.consentInfoToolbar.visibility = View.GONE
        binding.consentInfoToolbar.navigationIcon = null
        // Applies toolbar and progress state for a restored fragment, which attached while the
        // binding guard returned early.
        supportFragmentManager.findFragmentById(R.id.container_fragment)?.let { onAttachFragment(it) }
        // Bound to this activity's lifecycle, so events only arrive while it is at least started.
        parentalConsentViewModel.parentalConsentEvent.observe(this) { event ->
            Timber.d("parental consent event: %s", event)
            when (event) {
                ParentalConsentEvent.StartRequestEvent -> {
                    replaceFragmentIfNeeded(PermissionFragment::class.java)
                }
                ParentalConsentEvent.ErrorEvent -> {
                    replaceFragmentIfNeeded(ParentEmailFragment::class.java)
                }
                ParentalConsentEvent.ParentNameEvent -> {
                    replaceFragmentIfNeeded(ParentNameFragment::class.java)
                }
                ParentalConsentEvent.ParentEmailEvent -> {
                    replaceFragmentIfNeeded(ConsentParentEmailFragment::class.java)
                }
                ParentalConsentEvent.WaitingEvent -> {
                    replaceFragmentIfNeeded(ParentEmailConfirmationFragment::class.java)
                }
                ParentalConsentEvent.SuccessEvent -> {
                    replaceFragmentIfNeeded(ConsentParentConcededFragment::class.java)
                }
                ParentalConsentEvent.FinishEvent -> {
                    // Finishing removes this screen, so back from KickoffActivity does not return
                    // to the consent flow.
                    startActivity(Intent(this, KickoffActivity::class.java))
                    finish()
                }
            }
        }

        // This loading indicator is separate from the step bar and appears over any step.
        parentalConsentViewModel.loading.observe(this) { showProgress ->
            if (showProgress) {
                // Show progressbar
                binding.progressView.show()
            } else {
                // progressbar to hide
                binding.progressView.hide()
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar arrow takes the same path as the system back button, including the view
            // model's handling.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the shown step can be
        // refreshed from current state.
        parentalConsentViewModel.sync()
    }

    companion object {
        val TAG = RequestConsentActivity::class.simpleName
    }
}
