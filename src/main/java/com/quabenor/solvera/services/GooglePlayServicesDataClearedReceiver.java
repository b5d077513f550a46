/*
 * Logs package-data-cleared broadcasts once the base class has injected dependencies, which
 * super.onReceive does first. An intent with any other action is logged at the assert level with
 * the action received and the one expected; both branches only log.
 */
package com.quabenor.solvera.services;

import android.content.Context;
import android.content.Intent;
import timber.log.Timber;

public class GooglePlayServicesDataClearedReceiver extends GooglePlayServicesReceiverBase {
    @Override // com.quabenor.solvera.services.GooglePlayServicesReceiverBase, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (!"android.intent.action.PACKAGE_DATA_CLEARED".equals(action)) {
            Timber.wtf("Action received: %s, expected: %s", action, "android.intent.action.PACKAGE_DATA_CLEARED");
        } else {
            Timber.d("Google play services data cleared");
        }
    }
}
