/*
 * Gives ProfileSetupActivity its Hilt wiring through a context-available listener registered in
 * either constructor. That listener runs inject once, which casts the generated component to
 * ProfileSetupActivityInjector and this to ProfileSetupActivity, so only that subclass can extend
 * this safely. A single lazily created ActivityComponentManager is shared by generatedComponent,
 * componentManager and the saved-state holder set in onCreate. The holder is released in
 * onDestroy, and default view models come from Hilt's activity factory.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

// Base activity that injects ProfileSetupActivity as soon as its context is available
public abstract class ProfileSetupHiltBase extends androidx.appcompat.app.AppCompatActivity
    implements GeneratedComponentManager {

  /**
   * Volatile is required for the double-checked locking below to publish the manager safely across
   * threads.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Assigned in onCreate, and left null when the application does not implement
   * GeneratedComponentManager.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  // Hands the default creation extras to the saved state holder when the application provides components
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      ActivityComponentManager componentManager = componentManagerInternal();
      SavedStateHandleHolder holder = componentManager.getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // Creation extras are only set while the holder is invalid, so an already valid holder is
      // not overwritten.
      if (holder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public ProfileSetupHiltBase() {
    // The listener fires once the context is available, so injection needs no call from the
    // subclass.
    _initHiltInternal();
  }

  public ProfileSetupHiltBase(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Overridable hook that componentManagerInternal calls at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  // Lazily creates the component manager with double-checked locking
  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the activity's members only once
  public void inject() {
    // The guard turns repeated calls into no-ops. It is unsynchronized, so it relies on calls
    // coming from one thread.
    if (!injected) {
      injected = true;
      ((ProfileSetupActivityInjector) generatedComponent()).injectProfileSetupActivity(
          (ProfileSetupActivity) this);
    }
  }

  /**
   * This initializer runs before the constructor body adds the listener, so the flag starts false.
   */
  private boolean injected = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // This must follow super.onCreate. The holder is set only when the application is a GeneratedComponentManager;
    // otherwise it remains null.
    initSavedStateHandleHolder();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the superclass factory as its fallback for view models it does not
    // create.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check skips clearing when onCreate never assigned a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
