/*
 * Base for a job intent service that builds its Hilt component manager lazily and injects
 * dependencies into itself as the service is created. The manager is made once through
 * double-checked locking on a volatile field, and onCreate injects before super.onCreate so fields
 * are set before any work is handled. Injection casts this to GeofenceTransitionsJobIntentService,
 * so any other subclass would fail with a ClassCastException in onCreate.
 */
package com.quabenor.solvera.services;

import androidx.core.app.JobIntentService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentJobIntentService extends JobIntentService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock stops two racing threads from each
                    // building a manager.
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
        this.injected = true;
        ((GeofenceServiceComponent) generatedComponent()).injectGeofenceTransitionsJobIntentService((GeofenceTransitionsJobIntentService) this);
    }

    @Override // android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
