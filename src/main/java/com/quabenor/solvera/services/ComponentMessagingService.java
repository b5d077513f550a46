package com.quabenor.solvera.services;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Only MessagingService may extend this, because inject() casts to it.
 */
public abstract class ComponentMessagingService extends FirebaseMessagingService implements B7.b_2 {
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
     * Double-checked under the lock, with the volatile field, so one manager exists per instance.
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
        // Set before injecting, so a second call never injects again.
        this.injected = true;
        ((MessagingComponent) generatedComponent()).injectMessagingService((MessagingService) this);
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection precedes super.onCreate so fields are ready before messages arrive.
        inject();
        super.onCreate();
    }
}
