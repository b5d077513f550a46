package com.quabenor.solvera;

import android.content.Context;
import android.os.Bundle;

// Base activity that injects ProfileSetupActivity as soon as its context is available
public abstract class ProfileSetupHiltBase extends j.c_2
    implements B7.b_2 {

  private volatile y7.a_2 componentManager;
  private final Object componentManagerLock = new Object();

  private y7.g_2 savedStateHandleHolder;

  // Hands the default creation extras to the saved state holder when the application provides components
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof B7.b_2) {
      y7.a_2 componentManager = componentManagerInternal();
      y7.g_2 holder = componentManager.b();
      this.savedStateHandleHolder = holder;
      if (holder.a()) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  public ProfileSetupHiltBase() {
    // Registered in both constructors, so injection never depends on which constructor runs.
    _initHiltInternal();
  }

  public ProfileSetupHiltBase(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new f.b_2() {
          @Override
          public void onContextAvailable(Context context) {
            // This may be invoked more than once; the injected flag makes later calls do nothing.
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public y7.a_2 createComponentManager() {
    return new y7.a_2(this);
  }

  public B7.b_2 componentManager() {
    return componentManagerInternal();
  }

  // Lazily creates the component manager with double-checked locking
  public final y7.a_2 componentManagerInternal() {
    // The volatile field and second check under the lock ensure createComponentManager runs at
    // most once.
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
    // The flag flips before injection, so a repeat or nested call skips it. No lock guards it.
    if (!injected) {
      injected = true;
      ((ProfileSetupActivityInjector) generatedComponent()).injectProfileSetupActivity(
          (ProfileSetupActivity) this);
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // This must follow super.onCreate. The holder is set only when the application is a B7.b_2;
    // otherwise it remains null.
    initSavedStateHandleHolder();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers an onCreate that never assigned the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
}
