/*
 * Base activity that wires Hilt field injection, a lazily created activity component and the
 * saved-state holder that backs view models. Both constructors register a context-available
 * listener, so inject runs during super.onCreate, before later onCreate code reads injected
 * fields. After super.onCreate returns, onCreate fetches the SavedStateHandleHolder from the
 * component manager, and onDestroy clears it. A single component manager, created on first use
 * under a lock, backs generatedComponent, componentManager and the holder setup.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends   androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    
    /**
     * Volatile, so the unlocked null check in activityComponentManager sees a fully built manager
     * once another thread has published it.
     */
    private volatile ActivityComponentManager componentManager;
    
    private final Object componentManagerLock = new Object();
    
    /**
     * Guards inject so fields are injected once even if the context-available callback fires
     * again.
     */
    private boolean injected = false;
    
    /**
     * Stays null until onCreate runs, and stays null for good when the application is not a
     * GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Both constructors go through here. A subclass using either one is injected as soon as a
        // context is attached.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    

    public HiltBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application implements GeneratedComponentManager. Otherwise it stays null,
        // which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // An invalid holder gets the default creation extras so view models can still build
            // their SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory in Hilt's activity factory, so Hilt view models resolve
        // through the component while other view models fall back to the super factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((BirthdayActivityInjector) generatedComponent()).injectBirthdayActivity(((BirthdayActivity) this));
        }
    }

    /**
     * Returns the component manager of this activity.
     */
    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point injection has already happened through the
        // context-available listener.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initSavedStateHandleHolder skipped setup for a
        // non-Hilt application.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
    
    /**
     * Creates the component manager of this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking creates the manager at most once. The first check skips the lock
        // on later calls, and the second check stops two racing threads from both creating one.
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
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }
}
