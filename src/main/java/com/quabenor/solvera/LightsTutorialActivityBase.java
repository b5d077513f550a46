/*
 * Wires dependency injection into LightsTutorialActivity. Whichever constructor runs, a
 * context-available listener is registered that calls inject, and inject uses the component of a
 * lazily built ActivityComponentManager, cast to LightsTutorialActivityInjector, exactly once.
 * onCreate fetches a SavedStateHandleHolder from the manager and onDestroy clears it. The default
 * view model factory is wrapped by Hilt's activity factory.
 */
package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LightsTutorialActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile because lazyComponentManager reads it outside the lock; without it another thread
   * could see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public LightsTutorialActivityBase() {
    // Both constructors register the listener, so injection happens whichever one a subclass uses.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public LightsTutorialActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
          // An invalid holder is given this activity's default view model creation extras; a valid
          // one keeps what it has.
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so if two threads race only the first creates a manager and
        // the second reuses it.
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((LightsTutorialActivityInjector) generatedComponent()).injectLightsTutorialActivity(
          (LightsTutorialActivity) this);
    }
  }
}
