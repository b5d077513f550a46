/*
 * Receiver base that pulls its Hilt broadcast receiver component on the first onReceive and
 * injects a LocationUpdatesBroadcastReceiver. The volatile flag skips locking once injection is
 * done, and the check inside the lock stops concurrent broadcasts from injecting twice. The flag
 * turns true only after injection returns, so a failed attempt is retried later.
 */
package com.quabenor.solvera.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class LocationUpdatesReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (this.injected) {
            return;
        }
        synchronized (this.injectedLock) {
            if (!this.injected) {
                ((LocationUpdatesComponent) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocationUpdatesBroadcastReceiver((LocationUpdatesBroadcastReceiver) this);
                this.injected = true;
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
