/*
 * Builds notifications through one shared builder and sends every post through notify, which drops
 * the post while notifications are disabled and logs a refused post instead of throwing. Chat and
 * screenshot notifications use the bond id as tag under a fixed id, so each bond keeps its own
 * entry; the other kinds post with a null tag and a fixed id, so each new post replaces the last
 * one. Several show methods do nothing while a process activity is at least started, as
 * ProcessLifecycleOwner reports it. The screenshot map keeps post times per bond, so a later
 * dismissal by timestamp knows which tags to cancel.
 */
package com.quabenor.solvera.helpers

import analytics.BondAnalytics
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.models.UnseenMessagesCountHolder
import com.quabenor.solvera.services.NotificationBroadcastReceiver
import com.quabenor.solvera.services.NotificationDismissReceiver
import timber.log.Timber

/**
 * Posts and cancels the app's own notifications. The channels are created with the helper, which
 * the application builds at start, so they exist before anything is posted (the bonded/waiting
 * notification of NotificationBroadcastReceiver uses the "bond" channel).
 */
class NotificationHelper(
    private val context: Context,
    private val bondAnalytics: BondAnalytics
) {
    /**
     * This one instance handles every post and cancel, and it also lists the active notifications
     * that dismissAllChatMessageNotifications filters.
     */
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Bond id to the time (epoch ms) its screenshot notification was posted.
     */
    private val screenshotNotifications = mutableMapOf<String, Long>()

    /**
     * This runs in the constructor, so all four channels exist before any show method can post to
     * them; on API 26+ a post to an unknown channel is not shown.
     */
    init {
        createNotificationChannels()
    }

    /**
     * Only the service channel is low importance, so the sticky bracelet status stays quiet while
     * the bond, touch and chat alerts can sound and peek. Creating a channel again with the same
     * id only updates its name.
     */
    private fun createNotificationChannels() {
        notificationManager.createNotificationChannelsCompat(
            listOf(
                NotificationChannelCompat.Builder(
                    NotificationBroadcastReceiver.NOTIFICATION_CHANNEL_BOND,
                    NotificationManagerCompat.IMPORTANCE_HIGH
                ).setName(context.getString(R.string.notification_channel_bond)).build(),
                NotificationChannelCompat.Builder(CHANNEL_TOUCH, NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.notification_channel_touch)).build(),
                NotificationChannelCompat.Builder(CHANNEL_CHAT, NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.notification_channel_chat)).build(),
                NotificationChannelCompat.Builder(CHANNEL_SERVICE, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(context.getString(R.string.notification_channel_service)).build()
            )
        )
    }

    /**
     * This is true while the process lifecycle is below STARTED, meaning no activity of the app is
     * visible.
     */
    private fun isAppInBackground(): Boolean =
        !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * FLAG_UPDATE_CURRENT lets a later intent with the same target and request code replace the
     * extras of the earlier PendingIntent. FLAG_IMMUTABLE is required on API 31+. Callers choose
     * the request code to decide which notifications share one PendingIntent.
     */
    private fun pendingIntent(intent: Intent, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Dismissing the notification lets NotificationDismissReceiver report it.
     */
    private fun dismissIntent(title: String, text: String, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, NotificationDismissReceiver::class.java)
                .putExtra(NotificationDismissReceiver.NOTIFICATION_DISMISS_PARAMETER_TITLE, title)
                .putExtra(NotificationDismissReceiver.NOTIFICATION_DISMISS_PARAMETER_DESCRIPTION, text),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Tapping opens contentIntent and clears the entry, and swiping it away fires the dismiss
     * broadcast. id is also the request code of that broadcast, so entries with different ids keep
     * their own title and text extras.
     */
    private fun builder(channelId: String, title: String, text: String, contentIntent: PendingIntent, id: Int) =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.fcm_ic)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .setDeleteIntent(dismissIntent(title, text, id))
            .setAutoCancel(true)

    private fun notify(tag: String?, id: Int, notification: Notification) {
        // Without the notification permission (API 33+) nothing can be shown.
        if (!notificationManager.areNotificationsEnabled()) return
        // A SecurityException from the post is logged with the id and swallowed, so callers never
        // see a failure and the notification is not shown.
        try {
            notificationManager.notify(tag, id, notification)
        } catch (e: SecurityException) {
            Timber.e(e, "Notification %d not posted", id)
        }
    }

    /**
     * Request code 0 is shared by every notification that opens KickoffActivity, so they all reuse
     * one PendingIntent.
     */
    private fun kickoffIntent() = pendingIntent(
        Intent(context, KickoffActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        0
    )

    /**
     * CLEAR_TOP removes activities above an existing DashboardActivity. The request code
     * bondId.hashCode() keeps a separate PendingIntent for each bond, so each one carries its own
     * bondId extra.
     */
    private fun chatIntent(bondId: String) = pendingIntent(
        Intent(context, DashboardActivity::class.java)
            .putExtra("bondId", bondId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        bondId.hashCode()
    )

    //region Bracelet service
    fun getServiceStickyNotification(
        bluetoothState: Boolean,
        isConnected: Boolean,
        batteryLevel: Int,
        isCharging: Boolean,
        isLowBattery: Boolean
    ): Notification {
        // The first true branch wins, so Bluetooth off hides connection and battery, and charging
        // outranks low battery. A negative level shows only "connected". Example: connected, not
        // charging, not low, level 40 gives the battery text with 40.
        val text = when {
            !bluetoothState -> context.getString(R.string.notification_service_bluetooth_off)
            !isConnected -> context.getString(R.string.not_connected)
            isCharging -> context.getString(R.string.notification_service_charging, batteryLevel)
            isLowBattery -> context.getString(R.string.notification_low_battery_text)
            batteryLevel < 0 -> context.getString(R.string.connected)
            else -> context.getString(R.string.notification_service_battery, batteryLevel)
        }
        // This does not go through builder(), so it has no delete intent and no auto-cancel.
        // Ongoing stops the user from swiping it away, and only-alert-once keeps later updates
        // under the same id silent.
        return NotificationCompat.Builder(context, CHANNEL_SERVICE)
            .setSmallIcon(R.drawable.fcm_ic)
            .setContentTitle(context.getString(R.string.notification_service_title))
            .setContentText(text)
            .setContentIntent(kickoffIntent())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    fun updateServiceStickyNotification(
        isBluetoothEnabled: Boolean,
        isConnected: Boolean,
        batteryLevel: Int,
        isCharging: Boolean,
        isBatteryLow: Boolean
    ) {
        // Posting again under SERVICE_NOTIFICATION_ID replaces the shown entry in place. While
        // notifications are disabled, nothing changes.
        notify(
            null,
            SERVICE_NOTIFICATION_ID,
            getServiceStickyNotification(isBluetoothEnabled, isConnected, batteryLevel, isCharging, isBatteryLow)
        )
    }

    fun showLowBatteryNotification() {
        val title = context.getString(R.string.notification_low_battery_title)
        val text = context.getString(R.string.notification_low_battery_text)
        // The id is fixed and the tag is null, so repeated calls keep a single entry, and
        // cancelLowBatteryNotification removes it by that id.
        notify(null, LOW_BATTERY_NOTIFICATION_ID, builder(CHANNEL_TOUCH, title, text, kickoffIntent(), LOW_BATTERY_NOTIFICATION_ID).build())
    }

    fun cancelLowBatteryNotification() {
        notificationManager.cancel(LOW_BATTERY_NOTIFICATION_ID)
    }
    //endregion

    //region Touches
    fun sentMissedTouchNotificationIfAppInBackground() {
        // A touch missed while the app is visible never notifies.
        if (!isAppInBackground()) return
        val title = context.getString(R.string.notification_missed_touch_title)
        val text = context.getString(R.string.notification_missed_touch_text)
        notify(null, MISSED_TOUCH_NOTIFICATION_ID, builder(CHANNEL_TOUCH, title, text, kickoffIntent(), MISSED_TOUCH_NOTIFICATION_ID).build())
    }

    fun cancelMissedTouchNotification() {
        notificationManager.cancel(MISSED_TOUCH_NOTIFICATION_ID)
    }
    //endregion

    //region Chat
    fun showChatMessageNotificationIfAppInBackground(
        partnerName: String,
        bondId: String,
        unseenCountByType: List<UnseenMessagesCountHolder?>
    ) {
        if (!isAppInBackground()) return
        // Null holders are dropped, and so are holders whose getText returns null; each remaining
        // holder gives one line.
        val lines = unseenCountByType.mapNotNull { it?.getText(context.resources, partnerName) }
        // When there are no lines, nothing is posted, and any earlier entry for this bond stays as
        // it was.
        if (lines.isEmpty()) return
        val text = lines.joinToString("\n")
        // The title is the partner name. Example: posts for bonds "a" and "b" give two entries,
        // and the next post for "a" replaces only its own entry.
        notify(bondId, CHAT_NOTIFICATION_ID, builder(CHANNEL_CHAT, partnerName, text, chatIntent(bondId), bondId.hashCode()).build())
    }

    fun dismissAllChatMessageNotifications() {
        // Matching on the id alone removes every bond's chat entry whatever its tag, while
        // screenshot entries under their own id stay.
        notificationManager.activeNotifications
            .filter { it.id == CHAT_NOTIFICATION_ID }
            .forEach { notificationManager.cancel(it.tag, it.id) }
    }

    fun showScreenshotNotificationIfAppInBackground(bondId: String) {
        if (!isAppInBackground()) return
        val title = context.getString(R.string.notification_screenshot_title)
        val text = context.getString(R.string.notification_screenshot_text)
        // The time is recorded before notify, so it is stored even when the post is dropped. A
        // repeat for the same bond overwrites the earlier time.
        screenshotNotifications[bondId] = System.currentTimeMillis()
        notify(bondId, SCREENSHOT_NOTIFICATION_ID, builder(CHANNEL_CHAT, title, text, chatIntent(bondId), SCREENSHOT_NOTIFICATION_ID).build())
    }

    /**
     * Cancels the screenshot notifications posted at or before timestamp (epoch ms).
     */
    fun dismissScreenshotNotification(timestamp: Long) {
        // filterValues returns a new map, so removing entries inside forEach does not disturb the
        // loop. Example: with a=1000 and b=3000, timestamp 2000 cancels only a, and b stays for a
        // later call.
        screenshotNotifications.filterValues { it <= timestamp }.keys.forEach { bondId ->
            notificationManager.cancel(bondId, SCREENSHOT_NOTIFICATION_ID)
            screenshotNotifications.remove(bondId)
        }
    }
    //endregion

    //region Bonds and encounters
    fun cancelBondedNotification() {
        // This cancels with no tag, so it reaches only an entry that was posted under this id
        // without a tag.
        notificationManager.cancel(NotificationBroadcastReceiver.NOTIFY_ID_BONDED)
    }

    fun showNewEncounterNotification(partnerName: String) {
        val title = context.getString(R.string.toolbar_title_encounters)
        val text = context.getString(R.string.notification_encounter_new, partnerName)
        // New and updated encounter notifications share one id, so whichever comes last replaces
        // the other. Unlike chat, they also post while the app is visible.
        notify(null, ENCOUNTER_NOTIFICATION_ID, builder(CHANNEL_TOUCH, title, text, kickoffIntent(), ENCOUNTER_NOTIFICATION_ID).build())
    }

    fun showUpdatedEncounterNotification(partnerName: String) {
        val title = context.getString(R.string.toolbar_title_encounters)
        val text = context.getString(R.string.notification_encounter_updated, partnerName)
        notify(null, ENCOUNTER_NOTIFICATION_ID, builder(CHANNEL_TOUCH, title, text, kickoffIntent(), ENCOUNTER_NOTIFICATION_ID).build())
    }
    //endregion

    companion object {
        /**
         * The bond channel id lives in NotificationBroadcastReceiver. Renaming an id creates a new
         * channel and leaves the old one registered.
         */
        const val CHANNEL_TOUCH = "touch"
        const val CHANNEL_CHAT = "chat"
        const val CHANNEL_SERVICE = "service"

        /** The id BleBondService starts in the foreground with. */
        const val SERVICE_NOTIFICATION_ID = 83
        /**
         * Untagged posts with equal ids replace each other, so these ids must differ from one
         * another, from SERVICE_NOTIFICATION_ID and from NOTIFY_ID_BONDED.
         */
        const val LOW_BATTERY_NOTIFICATION_ID = 2
        const val MISSED_TOUCH_NOTIFICATION_ID = 3
        const val CHAT_NOTIFICATION_ID = 4
        const val SCREENSHOT_NOTIFICATION_ID = 5
        const val ENCOUNTER_NOTIFICATION_ID = 6
    }
}
