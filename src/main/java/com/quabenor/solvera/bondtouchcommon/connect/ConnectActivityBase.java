/*
 * Wires an AppCompat activity into Hilt injection. Both constructors register a listener so
 * inject() runs once the activity's context becomes available. inject() takes its component from a
 * lazily built ActivityComponentManager and injects the instance as a ConnectActivity. onCreate
 * later hands default view-model creation extras to the manager's SavedStateHandleHolder, and
 * onDestroy clears that holder. View models from the default factory go through Hilt's activity
 * factory.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ConnectActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * The field is volatile, so a thread that reads it as non-null outside the lock also sees the
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public ConnectActivityBase() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is registered in the constructor so it is in place before the context
        // becomes available. The other constructor does the same.
        _initHiltInternal();
    }

    public ConnectActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ConnectActivityBase.this.inject();
            }
        });
    }

    // Hands the default creation extras to the holder when the application provides components.
    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a GeneratedComponentManager; the holder then stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are handed over only while the holder reports itself invalid. A valid holder
            // keeps what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along, so Hilt's factory receives the default one as
        // its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injecting call, so any later call returns at once. The cast
        // requires the runtime instance to be a ConnectActivity, and any other subclass throws
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ConnectActivityInjector) generatedComponent()).injectConnectActivity((ConnectActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager runs at most once per instance, under the lock.
                    // Subclasses may override it to supply another manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Returns the same manager as getComponentManager, typed as the interface.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }
}
