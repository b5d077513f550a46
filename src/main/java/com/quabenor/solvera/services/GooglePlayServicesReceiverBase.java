/*
 * Receiver base that injects dependencies from the Hilt broadcast receiver component on the first
 * onReceive. A volatile flag gives a lock-free fast path, and the re-check under the lock makes
 * injection run once even when two broadcasts race. The flag is set only after injection returns,
 * so a failed attempt is tried again on the next broadcast.
 */
package com.quabenor.solvera.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class GooglePlayServicesReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (this.injected) {
            return;
        }
        synchronized (this.injectedLock) {
            if (!this.injected) {
                ((GooglePlayReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context)).injectGooglePlayServicesDataClearedReceiver((GooglePlayServicesDataClearedReceiver) this);
                this.injected = true;
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
