/*
 * Provides Hilt injection for BleBondService on top of LifecycleService. A lazily built
 * ServiceComponentManager supplies the generated component, which inject casts to
 * BleBondServiceInjector while casting this to BleBondService. Injection happens at the start of
 * onCreate, before super.onCreate, so injected fields are set before any lifecycle code runs.
 */
package com.quabenor.solvera.bluetooth;

import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

// Base service that injects BleBondService before it is created
public abstract class BaseBleBondService extends LifecycleService
    implements GeneratedComponentManager {

  /**
   * Volatile so that the unlocked first check in componentManagerInternal never sees a partly
   * built manager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();


  public BaseBleBondService() {}

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * componentManagerInternal calls this at most once per instance, and a subclass may override it.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  // Lazily creates the component manager with double-checked locking
  public final ServiceComponentManager componentManagerInternal() {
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
    // Repeated calls do nothing after the first. The flag is not synchronized.
    if (!injected) {
      injected = true;
      ((BleBondServiceInjector) generatedComponent()).injectBleBondService(
          (BleBondService) this);
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Must precede super.onCreate so that LifecycleService's creation and any subclass logic
    // already see the injected fields.
    inject();
    super.onCreate();
  }
}
