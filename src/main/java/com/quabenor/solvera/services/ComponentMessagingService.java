/*
 * Base for a Firebase messaging service that obtains its Hilt component through a lazily built
 * component manager and injects itself during creation. The manager is created at most once, using
 * a volatile field and a lock with a re-check inside it. onCreate calls inject before
 * super.onCreate so injected fields exist before messages are delivered; injection casts this to
 * MessagingService, so only that subclass fits.
 */
package com.quabenor.solvera.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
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
        // Set before injecting, so a failed injection is not attempted again on a later call.
        this.injected = true;
        ((MessagingComponent) generatedComponent()).injectMessagingService((MessagingService) this);
    }

    @Override // android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
