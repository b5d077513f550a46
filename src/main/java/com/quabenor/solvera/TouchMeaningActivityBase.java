package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for TouchMeaningActivity. It builds the component manager lazily and injects members
 * once. Between onCreate and onDestroy it hands view-model creation extras to the saved-state
 * holder.
 */
public abstract class TouchMeaningActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public TouchMeaningActivityBase() {
        _initHiltInternal();
    }

    // Injects dependencies as soon as a context is available
    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Supplies the view-model creation extras to the saved-state holder when it needs them
    private void initSavedStateHandleHolder() {
        // When the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips clearing
        // it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injection call, so repeated context callbacks inject at most
        // once. The cast fails unless this is a TouchMeaningActivity.
        if (!injected) {
            injected = true;
            ((TouchMeaningActivityInjector) generatedComponent()).injectTouchMeaningActivity((TouchMeaningActivity) this);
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
        if(savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The field is volatile, so the unlocked read sees a fully built
        // manager, and createComponentManager runs once per instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This constructor registers the injection listener too, as every constructor here must.
     */
    public TouchMeaningActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }
}
