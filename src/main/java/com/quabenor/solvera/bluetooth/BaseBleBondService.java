package com.quabenor.solvera.bluetooth;

import androidx.lifecycle.LifecycleService;

// Base service that injects BleBondService before it is created
public abstract class BaseBleBondService extends LifecycleService
    implements B7.b_2 {

  private volatile y7.h_2 componentManager;
  private final Object componentManagerLock = new Object();


  /**
   * Nothing runs at construction; unlike the activities, injection waits for onCreate.
   */
  public BaseBleBondService() {}

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public y7.h_2 createComponentManager() {
    return new y7.h_2(this);
  }

  public B7.b_2 componentManager() {
    return componentManagerInternal();
  }

  // Lazily creates the component manager with double-checked locking
  public final y7.h_2 componentManagerInternal() {
    // Volatile plus a recheck under the lock ensures createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the service's members only once
  public void inject() {
    // The flag is set before injecting, so repeated calls are no-ops. It is not synchronized.
    if (!injected) {
      injected = true;
      ((BleBondServiceInjector) generatedComponent()).injectBleBondService(
          (BleBondService) this);
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so the fields are already set when LifecycleService's
    // onCreate runs.
    inject();
    super.onCreate();
  }
}
