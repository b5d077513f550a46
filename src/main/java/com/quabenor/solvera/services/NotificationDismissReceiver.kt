/*
 * Reports a dismissed push notification to analytics. On each broadcast it gets BondAnalytics
 * through the Hilt entry point, reads the optional title and description extras, and passes both
 * to trackPushNotificationDismissed. The companion constants are the extra keys that the sender of
 * the dismiss intent must use.
 */
package com.quabenor.solvera.services

import analytics.BondAnalytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class NotificationDismissReceiver : BroadcastReceiver() {

    lateinit var bondAnalytics: BondAnalytics

    /**
     * If an extra is absent, its field keeps its previous value, which is null on a new instance.
     */
    var title: String? = null
    var description: String? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // The receiver is built outside Hilt, so bondAnalytics comes through an entry point on the
        // singleton component; this must run before bondAnalytics is used.
        bondAnalytics = EntryPoints.get(context!!.applicationContext, Dependencies::class.java).bondAnalytics()
        intent?.let {
            if (it.hasExtra(NOTIFICATION_DISMISS_PARAMETER_TITLE)) {
                title = it.getStringExtra(NOTIFICATION_DISMISS_PARAMETER_TITLE)
            }
            if (it.hasExtra(NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION)) {
                description = it.getStringExtra(NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION)
            }
        }

        // This is reached even when the intent is null or has neither extra, and then it reports
        // null for both values.
        bondAnalytics.trackPushNotificationDismissed(title, description)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun bondAnalytics(): BondAnalytics
    }

    companion object {
        const val NOTIFICATION_DISMISS_PARAMETER_TITLE = "title"
        const val NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION = "description"
    }
}
