package com.quabenor.solvera

import android.app.Activity
import android.os.Bundle

/**
 * Opened from the firmware update notification: starts the app when it is not running, otherwise
 * only returns to it.
 */
class DfuNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
                launch.putExtras(intent)
                startActivity(launch)
            }
        }
        finish()
    }
}
