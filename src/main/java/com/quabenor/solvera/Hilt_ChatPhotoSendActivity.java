/*
 * Base activity that injects ChatPhotoSendActivity through a lazily created
 * ActivityComponentManager. Both constructors register a context-available listener that calls
 * inject. inject casts the generated component to ChatPhotoSendComponent and runs its injection
 * once per instance. After super.onCreate, the SavedStateHandleHolder is taken from that same
 * manager, and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChatPhotoSendActivity
        extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager never sees a partly built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager = null;

    /**
     * Set before the injection call, so repeated listener firings or direct inject calls do
     * nothing; if the first injection throws, it is not retried.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ChatPhotoSendActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_ChatPhotoSendActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs when the activity first has a context during creation, so injected fields
                // are ready by the time subclass code after super.onCreate runs.
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application implements GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder gets this activity's default ViewModel creation extras; a
                // valid one keeps the extras it already holds.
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
        if (!injected) {
            injected = true;
            ((ChatPhotoSendComponent) generatedComponent()).injectChatPhotoSendActivity(
                (ChatPhotoSendActivity) this);
        }
    }
}
