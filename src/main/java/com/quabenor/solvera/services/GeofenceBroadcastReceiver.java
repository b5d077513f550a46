/*
 * Passes each received geofence broadcast's intent straight to GeofenceTransitionsJobIntentService
 * as queued work, keeping onReceive itself short.
 */
package com.quabenor.solvera.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import timber.log.Timber;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive() called.");
        GeofenceTransitionsJobIntentService.enqueueWork(context, intent);
    }
}
