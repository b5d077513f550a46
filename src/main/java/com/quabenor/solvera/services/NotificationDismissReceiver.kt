package com.quabenor.solvera.services

import analytics.BondAnalytics
import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class NotificationDismissReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    /**
     * An absent extra leaves the field as it was, so null is tracked unless the intent carries it.
     */
    var title: String? = null
    var description: String? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver injects in super.onReceive, so this must run before
        // bondAnalytics is used.
        super.onReceive(context, intent)
        intent?.let {
            if (it.hasExtra(NOTIFICATION_DISMISS_PARAMETER_TITLE)) {
                title = it.getStringExtra(NOTIFICATION_DISMISS_PARAMETER_TITLE)
            }
            if (it.hasExtra(NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION)) {
                description = it.getStringExtra(NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION)
            }
        }

        // Tracked even when the intent is null, with null values.
        bondAnalytics.trackPushNotificationDismissed(title, description)
    }

    companion object {
        const val NOTIFICATION_DISMISS_PARAMETER_TITLE = "title"
        const val NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION = "description"
    }
}
