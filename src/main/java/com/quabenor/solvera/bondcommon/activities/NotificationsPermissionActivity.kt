package com.quabenor.solvera.bondcommon.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.quabenor.solvera.R

/**
 * Explains why the app needs notifications, shown once the user has denied them before. Allow asks
 * for the permission again (or opens the app's notification settings before Android 13); either
 * answer closes the screen.
 */
class NotificationsPermissionActivity : AppCompatActivity() {

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_permission)
        findViewById<Button>(R.id.button_notifications_allow).setOnClickListener { onAllowClicked() }
        findViewById<Button>(R.id.button_notifications_not_now).setOnClickListener { finish() }
    }

    private fun onAllowClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            finish()
        }
    }
}
