/*
 * Abstract Fragment base that connects HeartbeatsPendingFragment to Hilt. On attach it wraps the
 * host context once and injects the fragment once through HeartbeatsPendingFragmentInjector. A
 * FragmentComponentManager is created on first demand and backs generatedComponent() and
 * componentManager(). getContext() and onGetLayoutInflater() expose the wrapped context. The
 * instance must be a HeartbeatsPendingFragment at runtime, or the cast in inject() throws
 * ClassCastException.
 */
package com.quabenor.heart.ui.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HeartbeatsPendingFragmentHiltBase extends Fragment implements GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();
  /**
   * volatile ensures the first, unlocked null check in lazyComponentManager observes a completely
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Only the first call creates the wrapper and records the flag; re-attaches keep them.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;


  /**
   * True means getContext() hands back the saved wrapper even when the fragment has no host
   * context.
   */
  private boolean disableGetContextFix;

  /**
   * Stops the second onAttach path, or any later attach, from injecting again.
   */
  private boolean injected = false;

  public HeartbeatsPendingFragmentHiltBase() {

  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A null wrapper lets the first attach through; any later attach must come from the activity
    // already wrapped.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone's context carries this fragment, so inflated views can resolve dependencies from
    // the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

  }

  /**
   * Returns the component manager for use by {@link #generatedComponent()}, or else creates it.
   */
  public final FragmentComponentManager lazyComponentManager() {
    // Locking happens only while the manager is unset, and the recheck inside the lock prevents a
    // second instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to be stored in this Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public HeartbeatsPendingFragmentHiltBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as a plain Fragment does, unless the flag was read as
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Requests for a ViewModel without an explicit factory go through Hilt's fragment factory
    // wrapped around the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    if (!injected) {
      // Set ahead of the call, so nested or repeated inject() calls do nothing.
      injected = true;
      ((HeartbeatsPendingFragmentInjector) generatedComponent()).injectHeartbeatsPendingFragment(((HeartbeatsPendingFragment) this));
    }
  }
}
