// Stand-in for the Klaviyo Android SDK's push helpers (com.github.klaviyo.klaviyo-android-sdk:
// push-fcm, not served here) that the app's own notification code borrows: carrying a push's data
// in the tap intent, and checking an icon resource.
package com.klaviyo.pushFcm

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.google.firebase.messaging.RemoteMessage

object MessageIntents {
    /** Copies the push's data into the intent's extras, so the opened screen can read it. */
    fun putMessage(intent: Intent, message: RemoteMessage) {
        message.data.forEach { (key, value) -> intent.putExtra("com.klaviyo.$key", value) }
    }

    fun isValidResource(resourceId: Int?, context: Context): Boolean {
        if (resourceId == null || resourceId == 0) return false
        return try {
            context.resources.getResourceName(resourceId)
            true
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
