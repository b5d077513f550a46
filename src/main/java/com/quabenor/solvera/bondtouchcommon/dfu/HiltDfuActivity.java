/*
 * Adds Hilt injection to an AppCompat activity; inject casts this to DfuActivity, so only that
 * subclass can be injected. Each constructor registers a context-available listener that runs
 * inject. onCreate then takes the saved-state holder from the component manager, which is built
 * lazily, and onDestroy clears that holder. The default view model factory is wrapped so that Hilt
 * view models can be created.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltDfuActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that componentManagerInternal's unlocked check sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Set on the first inject call so that later calls do nothing.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Creates a new instance.
     */
    public HiltDfuActivity() {
        super();
        _initHiltInternal();
    }

    /**
     * Creates a new instance with the given content view layout id
     *
     * @param contentLayoutId The resource id pointing to the content view.
     */
    public HiltDfuActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in both constructors so that injection happens during creation without each
        // subclass having to call inject.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Get the component manager used for this activity; this is for providing access to the
     * generated component.
     */
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models and falls back to the default factory passed in
        // for all others.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((DfuActivityInjector) generatedComponent()).injectDfuActivity((DfuActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        // Set up only when the application implements GeneratedComponentManager. Otherwise the holder stays null,
        // which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = (componentManagerInternal().getSavedStateHandleHolder());
            // Only an invalid holder receives the activity's default creation extras; a valid one
            // keeps the extras it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: the retest under the lock stops two racing threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
