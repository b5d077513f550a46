package com.quabenor.solvera.bondtouchcommon.connect

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import app.resources.ids.ViewIds
import com.google.android.material.appbar.MaterialToolbar
import com.quabenor.solvera.R.layout as ConnectLayouts

/**
 * The way into the pairing wizard: shows ConnectPermissionsFragment until the scan may run, then
 * opens ConnectActivity with the scanner type it was given.
 */
class ConnectPermissionsActivity : ConnectPermissionsActivityBase(), ConnectPermissionsFragment.Listener {

    private val scannerType by lazy { readScannerType(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConnectLayouts.activity_connect_permissions)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.connect_permissions_toolbar))

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(ViewIds.container_fragment, ConnectPermissionsFragment())
            }
        }
    }

    override fun onPermissionsGranted() {
        val intent = Intent(this, ConnectActivity::class.java)
        intent.putExtra(ConnectActivity.ARG_SCANNER_TYPE, scannerType)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * The scanner ConnectActivity asked for when it relaunched; the OS default otherwise.
         */
        @JvmStatic
        fun readScannerType(activity: ConnectPermissionsActivity): ConnectActivity.ScannerType =
            IntentCompat.getParcelableExtra(
                activity.intent, ConnectActivity.ARG_SCANNER_TYPE, ConnectActivity.ScannerType::class.java
            ) ?: ConnectActivity.ScannerType.getDefault()
    }
}
