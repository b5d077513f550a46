/*
 * Turns a broadcast into one bonding status notification: the intent's bonded flag chooses between
 * a message formatted with its name extra and a waiting message. The notification dismisses itself
 * when tapped and opens KickoffActivity with its parent stack.
 */
package com.quabenor.solvera.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.quabenor.solvera.KickoffActivity;
import com.quabenor.solvera.R;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.quabenor.solvera.NOTIFICATION";
    public static final String EXTRA_BONDED = "com.quabenor.solvera.EXTRA_BONDED";
    public static final String EXTRA_NAME = "com.quabenor.solvera.EXTRA_NAME";
    public static final int HIGH_PRIORITY = 1;
    public static final String NOTIFICATION_CHANNEL_BOND = "bond";
    /**
     * Every notification uses this one id, so a new broadcast replaces the shown notification
     * instead of adding another.
     */
    public static final int NOTIFY_ID_BONDED = 1;

    private void sendNotification(Context context, boolean bonded, String name) {
        // A missing name extra comes through as null and is passed to the format string unchanged.
        String text = bonded ? context.getString(R.string.notification_bonding_bonded, name) : context.getString(R.string.notification_bonding_waiting);
        String title = context.getResources().getString(R.string.notification_bonding_title);
        // Posts on the "bond" channel; on API 26 and later that channel must already exist for the
        // notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_BOND);
        builder.setSmallIcon(R.drawable.fcm_ic);
        // Re-posting under the same id while it is still shown updates the text without alerting
        // again.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // Big text style lets a long message expand past a single line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);
        Intent intent = new Intent(context, KickoffActivity.class);
        // Adds KickoffActivity's declared parent activities, so Back moves through them instead of
        // leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // API 31+ requires a mutability flag: FLAG_UPDATE_CURRENT | FLAG_MUTABLE
        builder.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE) : stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID_BONDED, builder.build());
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // bonded defaults to false when the extra is missing, which selects the waiting text.
        sendNotification(context, intent.getBooleanExtra(EXTRA_BONDED, false), intent.getStringExtra(EXTRA_NAME));
    }
}
