package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of ProfileSetupPairedActivity. It injects fields once, when a context becomes available, and
 * creates its component manager lazily on first request.
 */
public abstract class Hilt_ProfileSetupPairedActivity
        extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {

    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ProfileSetupPairedActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_ProfileSetupPairedActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Each constructor registers this listener, so injection follows context availability
        // rather than constructor choice.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Setup is skipped unless the application implements GeneratedComponentManager, which leaves
        // savedStateHandleHolder null for onDestroy to check.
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
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when setup was skipped. Clearing a releases the stored creation extras.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Volatile plus a second check inside the lock: the unlocked read sees a complete manager,
        // and racing threads create only one.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the call, so later or re-entrant calls do nothing. This must be a
        // ProfileSetupPairedActivity, or the cast throws.
        if (!injected) {
            injected = true;
            ((ProfileSetupPairedActivityInjector) generatedComponent()).injectProfileSetupPairedActivity(
                (ProfileSetupPairedActivity) this);
        }
    }
}
