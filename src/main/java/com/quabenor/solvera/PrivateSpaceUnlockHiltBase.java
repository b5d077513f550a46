/*
 * Gives PrivateSpaceUnlockActivity its Hilt wiring: the constructor registers a context-available
 * listener whose single inject call casts the generated component to
 * PrivateSpaceUnlockActivityInjector and the activity to PrivateSpaceUnlockActivity. A subclass of
 * any other type therefore fails with a ClassCastException at injection time. One lazily built
 * ActivityComponentManager backs generatedComponent, componentManager and the saved-state holder
 * set up in onCreate. That holder is cleared again in onDestroy, and view model creation goes
 * through Hilt's activity factory.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

// Base activity that injects PrivateSpaceUnlockActivity as soon as its context is available
public abstract class PrivateSpaceUnlockHiltBase extends androidx.appcompat.app.AppCompatActivity
    implements GeneratedComponentManager {

  /**
   * Volatile so a thread that skips the lock in componentManagerInternal still sees a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Null until onCreate runs, and it stays null for an application that does not implement
   * GeneratedComponentManager.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  // Hands the default creation extras to the saved state holder when the application provides components
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      ActivityComponentManager componentManager = componentManagerInternal();
      SavedStateHandleHolder holder = componentManager.getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // Extras are handed over only while the holder reports itself invalid, so an already valid
      // holder keeps what it has.
      if (holder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public PrivateSpaceUnlockHiltBase() {
    // Injection is tied to the moment the context becomes available rather than to a lifecycle
    // override, so subclasses need not call inject themselves.
    _initHiltInternal();
  }

  public PrivateSpaceUnlockHiltBase(int contentLayoutId) {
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
   * Public and not final, so a subclass can supply another manager; componentManagerInternal calls
   * it at most once per instance.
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
    // The flag makes a second listener call or a manual inject a no-op. It is a plain field
    // without locking, so it assumes calls on one thread.
    if (!injected) {
      injected = true;
      ((PrivateSpaceUnlockActivityInjector) generatedComponent()).injectPrivateSpaceUnlockActivity(
          (PrivateSpaceUnlockActivity) this);
    }
  }

  /**
   * Its initializer runs before the constructor body registers the listener, so it is false when
   * injection can first happen.
   */
  private boolean injected = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // This runs only after super.onCreate. If the application is not a GeneratedComponentManager, the holder stays
    // null.
    initSavedStateHandleHolder();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's own default factory is passed along as the fallback for view models that
    // Hilt does not supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onDestroy() {
    // The holder is cleared only after super.onDestroy has run. The null check covers the case
    // where initSavedStateHandleHolder never assigned it.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
