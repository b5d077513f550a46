/*
 * Supplies dependency injection for ConnectBuyBondActivity. A context-available listener added by
 * either constructor calls inject, which builds the component through componentManager and hands
 * this activity to the ConnectBuyBondInjector it is cast to. The ActivityComponentManager is
 * created on first use under double-checked locking. onCreate reads its SavedStateHandleHolder and
 * onDestroy clears it. ViewModel creation goes through Hilt's activity factory.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ConnectBuyBondActivity
        extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {

    private final Object componentManagerLock = new Object();
    /**
     * Stays null until the first call to componentManager; declared volatile because that method
     * reads it outside the lock.
     */
    private volatile ActivityComponentManager componentManager = null;

    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ConnectBuyBondActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_ConnectBuyBondActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application implements GeneratedComponentManager. Otherwise savedStateHandleHolder
        // remains null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, during which the context listener has already injected this
        // activity and so created the component manager.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        // Overridable, but componentManager calls it at most once per instance and caches the
        // result for the activity's life.
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the superclass factory as a fallback, so ViewModels without Hilt
        // bindings are still created the default way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Flag first, then injection, so a nested or repeated call cannot inject twice.
            injected = true;
            ((ConnectBuyBondInjector) generatedComponent()).injectConnectBuyBondActivity(
                (ConnectBuyBondActivity) this);
        }
    }
}
