/*
 * Responds to a broadcast by launching KickoffActivity with its parent task stack, unless the
 * application reports it has already started, in which case it does nothing.
 */
package com.quabenor.solvera.services;

import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quabenor.solvera.SolveRaApplication;
import com.quabenor.solvera.KickoffActivity;
import timber.log.Timber;

public class ForegroundBroadcastReceiver extends BroadcastReceiver {
    /**
     * Action string for this receiver; onReceive itself does not check the intent's action.
     */
    public static final String ACTION = "com.quabenor.solvera.FOREGROUND";

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive called in foreground broadcast receiver: " + intent.getAction());
        // The application context is cast to SolveRaApplication, so the receiver relies on running
        // inside that application.
        if (((SolveRaApplication) context.getApplicationContext()).isStarted()) {
            return;
        }
        Intent kickoffIntent = new Intent(context, KickoffActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(kickoffIntent);
        taskStackBuilder.startActivities();
    }
}
