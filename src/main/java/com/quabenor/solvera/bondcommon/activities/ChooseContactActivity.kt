/*
 * Shows a contact list in a fragment, but only once the read-contacts permission is held. onCreate
 * applies an optional theme passed in the intent and sets up the toolbar. onStart checks the
 * permission and then either adds the contact fragment or starts the system request. The request's
 * callback adds the fragment when permission is granted and closes the screen when it is denied.
 */
package com.quabenor.solvera.bondcommon.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.quabenor.solvera.bondcommon.R
import com.quabenor.solvera.bondcommon.fragments.ContactFragment

class ChooseContactActivity : AppCompatActivity() {

    /**
     * Registered as a property so it exists before the activity starts, which the result API
     * requires. A denied request closes the screen; a granted one shows the contacts, as onStart
     * does not run again when the system dialog closes.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                finish()
            } else {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container_fragment, ContactFragment(), ContactFragment.TAG)
                    .commit()
            }
        }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the request as a
     * side effect and returns false, and the launcher callback takes over from there.
     */
    private fun checkForReadContactsPermission(): Boolean {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView, because only views inflated afterwards
        // pick it up.
        intent.extras?.getInt("ARG_THEME_ID")?.apply {
            setTheme(this)
        }
        setContentView(R.layout.activity_choose_contact)
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    override fun onStart() {
        super.onStart()

        if(checkForReadContactsPermission()) {
            // onStart runs every time the screen becomes visible, so the tag check keeps a later
            // start from swapping in a fresh fragment and dropping the current one.
            if (supportFragmentManager.findFragmentByTag(ContactFragment.TAG) == null) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container_fragment, ContactFragment(), ContactFragment.TAG)
                    .commit()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val CONTACT =  "CONTACT"

        /**
         * A null themeId adds no extra, so the activity keeps its default theme.
         */
        fun getIntent(context: Context, themeId: Int?): Intent {
            return Intent(context, ChooseContactActivity::class.java).apply {
                themeId?.apply {
                    putExtra("ARG_THEME_ID", this)
                }
            }
        }
    }
}
