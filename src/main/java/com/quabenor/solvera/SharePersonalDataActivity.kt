/*
 * Asks the user whether to share location, driven by the hosted SharePersonalDataFragment through
 * its listener callbacks. Skipping records the choice through PersonalDataViewModel and closes.
 * Sharing checks the coarse and fine location permissions and requests both through an activity
 * result launcher when either is missing. The view model's enable call runs only when both
 * permissions end up granted, and every path through the share or skip callbacks finishes the
 * activity.
 */
package com.quabenor.solvera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionSettingsHelper
import com.quabenor.solvera.fragments.SharePersonalDataFragment
import com.quabenor.solvera.viewmodels.PersonalDataViewModel
import dagger.android.support.DaggerAppCompatActivity
import timber.log.Timber
import javax.inject.Inject

class SharePersonalDataActivity : DaggerAppCompatActivity(),
    SharePersonalDataFragment.InvitationShareDataListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, which only comes from the fragment callbacks after onCreate
     * has run and the injected factory is set.
     */
    private val viewModel: PersonalDataViewModel by viewModels { viewModelFactory }

    /**
     * Built once on first use and then reused, so repeated calls show the same dialog instead of
     * stacking new ones; onStop dismisses it.
     */
    private var permissionLocationDeniedDialog: AlertDialog? = null

    /**
     * Runs on every attach, including when the fragment manager restores the fragment after
     * recreation, so the fragment's share and skip callbacks always reach the current activity
     * instance.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is SharePersonalDataFragment) {
            fragment.invitationShareDataListener = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_share_personal_data)

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container_fragment_share_personal_data,
                    SharePersonalDataFragment(),
                    SharePersonalDataFragment.TAG
                )
                .commit()
        }
    }

    override fun onShareData() {
        requestLocationPermission()
    }

    override fun onSkipShareData() {
        viewModel.skipLocationPermissions()
        finish()
    }

    /**
     * Registered in a property initializer because launchers must be registered before the
     * activity is started.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            val entries = permissions.entries
            // all on an empty map returns true, so the emptiness check stops a result with no
            // entries, such as a cancelled request, from counting as granted. For example,
            // {COARSE=true, FINE=false} gives false, and the activity finishes without enabling
            // anything.
            val isGranted = entries.isNotEmpty() && entries.all { it.value }
            if (isGranted) {
                Timber.d("Location permission granted")
                viewModel.enableLocationPermissions()
                finish()
            } else {
                Timber.d("Location permission denied")
                finish()
            }
        }

    private fun requestLocationPermission() {
        Timber.d("Request location permission")
        // Both permissions must already be held to skip the system prompt; holding only coarse
        // still leads to a request.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Location permission is granted")
            viewModel.enableLocationPermissions()
            finish()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            Timber.d("Requesting location permission, should request permission rationale")
            // Both permissions are requested together, so the result map carries one entry each,
            // and the launcher callback needs every entry granted.
            requestLocationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            Timber.d("Requesting location permission")
            requestLocationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    private fun showPermissionLocationDenied() {
        if (permissionLocationDeniedDialog == null) {
            permissionLocationDeniedDialog = PermissionSettingsHelper.createPermissionDeniedDialog(
                context = this,
                messageId = R.string.permission_disabled_message_access_location,
                positiveClickListener = { _, _ ->
                    PermissionSettingsHelper.requestPermissionSettings(this)
                },
                negativeClickListener = { _, _ ->
                    finish()
                }
            )
        }

        permissionLocationDeniedDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Dismissing on stop keeps the dialog from staying attached to an activity that is no
        // longer visible.
        permissionLocationDeniedDialog?.dismiss()
    }
}
