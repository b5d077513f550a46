/*
 * Lets a signed-in user change their account email: onCreate inflates the shared settings layout,
 * puts ChangeEmailFragment in the container and registers itself as that fragment's listener when
 * it attaches. The confirmed address goes from onConfirmNewEmail to
 * RequestEmailViewModel.updateEmail. The view model's status LiveData then drives the screen
 * through emailObserver: LOADING shows the progress view and blocks back navigation, ERROR hides
 * it and shows an alert snackbar, SUCCESS closes the activity and NONE hides the progress view.
 * The view model is created in onCreate, and the callback and back handling both read that
 * lateinit field afterwards.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.components.ProgressView
import com.quabenor.solvera.fragments.ChangeEmailFragment
import com.quabenor.solvera.models.RequestEmailViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import snackbar.SnackbarFactory

class SettingsChangeEmailActivity : DaggerAppCompatActivity(), ChangeEmailFragment.ChangeEmailListener {

    /**
     * Set during super.onCreate, which runs before this factory is read for the view model lookup.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable, and every use goes through ?., so a missing view only skips the progress display;
     * it also serves as the anchor for the error snackbar.
     */
    private var progressView: ProgressView?= null
    private lateinit var rootView: View


    private lateinit var requestEmailViewModel: RequestEmailViewModel


    companion object {

        val TAG: String? = SettingsChangeEmailActivity::class.simpleName

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_change)

        rootView = this.findViewById(R.id.settings_change_view)

        // Set up the toolbar
        val toolbar = this.findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        progressView = this.findViewById(R.id.update_status_view)

        // Load change email fragment in container
        supportFragmentManager.beginTransaction().t(R.id.container_fragment, ChangeEmailFragment(), ChangeEmailFragment.TAG).j()

        // The provider is scoped to this activity, so the same instance survives configuration
        // changes and its latest status, e.g. LOADING, is delivered to the new observer as soon as
        // it is registered.
        this.requestEmailViewModel = ViewModelProvider(this, viewModelFactory).get(RequestEmailViewModel::class.java)
        this.requestEmailViewModel.status.observe(this, this.emailObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)
                // With no declared parent nothing happens, yet true is still returned, so the home
                // press counts as handled.
                if (upIntent != null)  {
                    // Go up to the declared parent activity
                    NavUtils.e(this, upIntent)
                    overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // region - ChangeEmailFragment.ChangeEmailListener
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ChangeEmailFragment) {
            fragment.setChangeEmailListener(this)
        }
    }

    override fun onConfirmNewEmail(selectedEmail: String) {
        // With no signed-in user the request is dropped and the status stays as it was, so neither
        // progress nor an error is shown.
        val user = FirebaseAuth.getInstance().currentUser

        if (user != null) {
            user.S()?.let {
                this.requestEmailViewModel.updateEmail(it, selectedEmail)
            }
        }
    }
    // endregion

    // region - Navigation
    override fun onBackPressed() {
        // Reads the view model's current status: while a request is LOADING the press is
        // swallowed, and in every other state the default back runs followed by the slide
        // transition.
        if (this.requestEmailViewModel.status.value == RequestEmailViewModel.EmailStatus.LOADING) {
            // Don't allow user to navigate back if email is still loading.
        }
        else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
        }
    }
    // endregion

    // region - Status Observers
    private val emailObserver = Observer<RequestEmailViewModel.EmailStatus> {
        this.onEmailStatusUpdated(it)
    }

    private fun onEmailStatusUpdated(status:RequestEmailViewModel.EmailStatus) {
        when(status) {
            RequestEmailViewModel.EmailStatus.LOADING -> {
                this.progressView?.show()
            }

            RequestEmailViewModel.EmailStatus.ERROR -> {

                this.progressView?.hide()

                SnackbarFactory.make(
                    this.progressView,
                    R.string.error_email_update,
                    0,
                    R.drawable.background_snackbar_alert
                )
                    .show()

            }

            RequestEmailViewModel.EmailStatus.SUCCESS -> {
                // Finishing removes the whole screen, progress view included, so no hide call is
                // made first.
                this.finish()
            }

            RequestEmailViewModel.EmailStatus.NONE -> {
                this.progressView?.hide()
            }
        }
    }
    // endregion

}
