/*
 * Reuses the generic permission layout, filled with notification texts. Its single button opens
 * the system notification settings for this app's package and then closes the screen.
 */
package com.quabenor.solvera.bondcommon.activities

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.PermissionBinding
import com.quabenor.solvera.R

/**
 * Explains why the app needs notifications, after the user declined the system prompt, and opens
 * the app's notification settings.
 */
class NotificationsPermissionActivity : AppCompatActivity() {

    private lateinit var binding: PermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textTitle.setText(R.string.notifications_permission_title)
        binding.textSubTitle.setText(R.string.notifications_permission_body)
        binding.buttonGetPermission.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            // Finishing right after startActivity means that returning from settings lands on the
            // screen that opened this one, not here.
            finish()
        }
    }
}
