package com.quabenor.solvera.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.D_2;
import androidx.core.app.q_2;
import androidx.core.app.r_2;

import com.quabenor.solvera.KickoffActivity;
import com.quabenor.solvera.R;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.quabenor.solvera.NOTIFICATION";
    public static final String EXTRA_BONDED = "com.quabenor.solvera.EXTRA_BONDED";
    public static final String EXTRA_NAME = "com.quabenor.solvera.EXTRA_NAME";
    public static final int HIGH_PRIORITY = 1;
    public static final String NOTIFICATION_CHANNEL_BOND = "bond";
    public static final int NOTIFY_ID_BONDED = 1;

    private void sendNotification(Context context, boolean bonded, String name) {
        // When not bonded, the waiting text is used and the name is ignored. A missing
        // EXTRA_BONDED counts as not bonded.
        String string = bonded ? context.getString(R.string.notification_bonding_bonded, name) : context.getString(R.string.notification_bonding_waiting);
        String string2 = context.getResources().getString(R.string.notification_bonding_title);
        // On API 26+ the "bond" channel must exist, or the system does not show the notification.
        r_2 builder = new r_2(context, NOTIFICATION_CHANNEL_BOND);
        builder.w.icon = R.drawable.fcm_ic;
        builder.d(8, true);
        builder.d(16, true);
        builder.e = r_2.c(string2);
        builder.f = r_2.c(string);
        // Big-text style shows the full body when expanded.
        q_2 bigTextStyle = new q_2();
        bigTextStyle.b = r_2.c(string);
        builder.h(bigTextStyle);
        Intent intent = new Intent(context, KickoffActivity.class);
        D_2 stackBuilder = new D_2(context);
        stackBuilder.b(intent);
        // API 31+ requires a mutability flag: FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        builder.g = Build.VERSION.SDK_INT >= 31 ? stackBuilder.g(0, 167772160) : stackBuilder.g(0, 134217728);
        ((NotificationManager) context.getSystemService("notification")).notify(1, builder.b());
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        sendNotification(context, intent.getBooleanExtra(EXTRA_BONDED, false), intent.getStringExtra(EXTRA_NAME));
    }
}
