/*
 * Supplies Hilt injection for an app-compat activity: the constructor registers a
 * context-available listener that injects the concrete HeartMainActivity, onCreate then fetches
 * the saved-state holder from the lazily built ActivityComponentManager, and onDestroy clears it.
 * The component, the holder and the view-model factory all come through that one manager.
 */
package com.quabenor.heart.ui.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HeartMainActivityBase
extends androidx.appcompat.app.AppCompatActivity
implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    /**
     * Keeps injection to one run even if the context-available callback fires more than once.
     */
    private boolean injected = false;
    /**
     * Fetched in onCreate and cleared in onDestroy, but the reference itself is never reset to
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HeartMainActivityBase() {
        // Both constructors register the listener, so injection happens whichever one is used.
        this._initHiltInternal();
    }

    public HeartMainActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    // Injects as soon as a context becomes available.
    private void _initHiltInternal() {
        androidx.activity.contextaware.OnContextAvailableListener listener = new androidx.activity.contextaware.OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                HeartMainActivityBase.this.inject();
            }
        };
        this.addOnContextAvailableListener(listener);
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application implements GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy allows for.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.lazyComponentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default view-model creation extras so it has them to
            // build saved-state handles from.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt, which wraps it for this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            HeartMainActivityInjector heartMainActivityInjector = (HeartMainActivityInjector)this.generatedComponent();
            heartMainActivityInjector.injectHeartMainActivity((HeartMainActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first; it dispatches the context-available callback, so injection is
        // done before the holder is fetched.
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager lazyComponentManager() {
        // Double-checked locking over the volatile field: no lock once built, and at most one
        // manager even if first calls race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
