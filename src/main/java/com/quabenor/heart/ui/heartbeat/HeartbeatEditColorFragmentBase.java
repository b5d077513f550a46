/*
 * Connects HeartbeatEditColorFragment to Hilt dependency injection. Attaching wraps the host
 * context with FragmentComponentManager, stores whether the get-context fix is disabled, and
 * injects fields once through the fragment's component. A lazily created, lock-guarded manager
 * backs generatedComponent, inject and the view model factory. getContext and onGetLayoutInflater
 * hand out wrapped contexts so lookups and inflated views reach that component. inject casts this
 * to HeartbeatEditColorFragment, so no other subclass can work here.
 */
package com.quabenor.heart.ui.heartbeat;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class HeartbeatEditColorFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept; repeat attaches are validated against the activity it
   * wraps.
   */
  private ContextWrapper componentContext;

  /**
   * Recorded alongside the wrapper; decides whether getContext keeps returning it once detached.
   */
  private boolean disableGetContextFix;

  /**
   * volatile ensures the unlocked read in componentManager sees a manager fully built by whichever
   * thread created it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against double injection, as both onAttach overloads end by calling inject.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before the wrapper is built, so it is null on a first attach and the earlier wrapper
    // afterwards.
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach is accepted only when the kept wrapper maps through FragmentComponentManager.findActivity to this same
    // activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This path skips the same-activity check and just builds the wrapper if missing, then injects
    // once.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Uses super.getContext(), since the overridden getContext calls this method and would
      // recurse.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: with super.getContext() null after detach, a false flag yields null, while a true
    // flag returns the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a fragment-bound wrapper so views it inflates can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // The flag goes up before injection, so an exception there is not followed by a retry on the
      // next attach.
      injected = true;
      ((HeartbeatEditColorFragment_GeneratedInjector) generatedComponent()).injectHeartbeatEditColorFragment((HeartbeatEditColorFragment) this);
    }
  }

  public HeartbeatEditColorFragmentBase() {
  }

  public HeartbeatEditColorFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Overridable; componentManager invokes it under the lock and at most once per fragment.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner test
    // stops a duplicate.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt as the fallback for view models it does not create
    // itself.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
