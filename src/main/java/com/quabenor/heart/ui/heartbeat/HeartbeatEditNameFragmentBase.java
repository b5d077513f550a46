/*
 * Connects HeartbeatEditNameFragment to Hilt dependency injection. On the first attach it wraps
 * the host context with FragmentComponentManager, records whether the get-context fix is disabled,
 * and injects fields once via the fragment's component. The manager is created lazily under a lock
 * and shared by generatedComponent, inject and the view model factory. getContext and
 * onGetLayoutInflater return wrapped contexts so lookups and inflated views reach that component.
 * inject casts this to HeartbeatEditNameFragment, so the runtime class must be that type.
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


public abstract class HeartbeatEditNameFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper made once from the first attached context; repeat attaches are checked against it.
   */
  private ContextWrapper componentContext;

  /**
   * Captured on first attach; determines whether getContext answers with the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the lock-free null test in componentManager never observes a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload may call inject, so this flag limits injection to one time.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so it holds the previous wrapper on a repeat
    // attach and null otherwise.
    ContextWrapper wrappedContext = componentContext;
    // Allows a later attach only when the kept wrapper maps through FragmentComponentManager.findActivity to this same activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // No same-activity check here; the wrapper is built only if absent, then inject runs once.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // super.getContext() avoids the overridden getContext, which calls this method and would
      // recurse.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; flag false returns null, flag true
    // returns the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebinds the inflater to a fragment wrapper so inflated views look up this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so a failed injection is not tried again on a later attach.
      injected = true;
      ((HeartbeatEditNameFragment_GeneratedInjector) generatedComponent()).injectHeartbeatEditNameFragment((HeartbeatEditNameFragment) this);
    }
  }

  public HeartbeatEditNameFragmentBase() {
  }

  public HeartbeatEditNameFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Overridable hook; componentManager calls it at most once per fragment, holding the lock.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: threads lock only while the manager is null, and the inner check
    // prevents creating two.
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
    // Hilt receives the superclass factory and falls back to it for view models it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
