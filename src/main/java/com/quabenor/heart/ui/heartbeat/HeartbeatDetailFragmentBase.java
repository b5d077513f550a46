/*
 * Connects HeartbeatDetailFragment to Hilt dependency injection. The first attach wraps the host
 * context with FragmentComponentManager, records whether the get-context fix is disabled, and
 * injects fields once via the fragment's component. The manager is built lazily behind a lock and
 * serves generatedComponent, inject and the view model factory. getContext and onGetLayoutInflater
 * expose wrapped contexts so lookups and inflated views reach the component. inject casts this to
 * HeartbeatDetailFragment, so the runtime class must be that type.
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


public abstract class HeartbeatDetailFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and never replaced; it anchors the check that later attaches use the
   * same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the first attached context; governs what getContext returns after detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so a thread skipping the lock in componentManager still sees a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload calls inject, so this flag ensures the fields are injected only once.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before initializeComponentContext, so it is null on a first attach and the kept
    // wrapper on a repeat one.
    ContextWrapper wrappedContext = componentContext;
    // A later attach must come from the same activity that the kept wrapper maps to through FragmentComponentManager.b.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // No same-activity check runs on this overload; it only builds the wrapper if needed and
    // injects once.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Reads super.getContext() directly; calling the overridden getContext here would loop back
      // into this method.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so the result is null unless the fix is
    // disabled, in which case the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapper for this fragment, so views it inflates see the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // Set ahead of the injector call, so a throwing injection is not attempted again on the next
      // attach.
      injected = true;
      ((HeartbeatDetailFragment_GeneratedInjector) generatedComponent()).injectHeartbeatDetailFragment((HeartbeatDetailFragment) this);
    }
  }

  public HeartbeatDetailFragmentBase() {
  }

  public HeartbeatDetailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Overridable factory; componentManager calls it once at most per fragment, while holding the
    // lock.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the inner null test prevents a second manager when two threads pass
    // the outer test together.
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
    // Hilt wraps the superclass factory and falls back to it for view models it does not supply.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
