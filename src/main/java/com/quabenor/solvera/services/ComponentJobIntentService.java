package com.quabenor.solvera.services;

import androidx.core.app.JobIntentService;

/**
 * Only GeofenceTransitionsJobIntentService may extend this, because inject() casts to it.
 */
public abstract class ComponentJobIntentService extends JobIntentService implements B7.b_2 {
    private volatile y7.h_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public B7.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    public y7.h_2 createComponentManager() {
        return new y7.h_2(this);
    }

    @Override // B7.b_2
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    /**
     * Double-checked under the lock, with the volatile field, so one manager is created.
     */
    public final y7.h_2 getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so repeated calls inject at most once.
        this.injected = true;
        ((GeofenceServiceComponent) generatedComponent()).injectGeofenceTransitionsJobIntentService((GeofenceTransitionsJobIntentService) this);
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injects before super.onCreate so fields are set before any work is handled.
        inject();
        super.onCreate();
    }
}
