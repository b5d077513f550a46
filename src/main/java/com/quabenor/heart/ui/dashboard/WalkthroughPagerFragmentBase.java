/*
 * Connects a plain Fragment to Hilt dependency injection. Attaching wraps the host context with
 * FragmentComponentManager, notes whether the get-context fix is disabled, and injects fields once
 * through the fragment's component. The manager is created lazily under a lock and used by
 * generatedComponent, inject and the view model factory. getContext and onGetLayoutInflater return
 * wrapped contexts so lookups and inflated views reach that component. inject casts this to
 * WalkthroughPagerFragment, so only that subclass may extend this type.
 */
package com.quabenor.heart.ui.dashboard;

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


public abstract class WalkthroughPagerFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set once from the first attached context and reused afterwards; later attaches are checked
   * against it.
   */
  private ContextWrapper componentContext;

  /**
   * Captured with the wrapper on first attach; controls whether getContext still answers after
   * detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile lets the lock-free null check in componentManager safely see a manager built on
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection, since either onAttach overload may run and each calls inject.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so it holds the earlier wrapper on a repeat
    // attach and null on the first.
    ContextWrapper wrappedContext = componentContext;
    // A later attach is allowed only if the wrapper from the first one maps through FragmentComponentManager.findActivity to this
    // very activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this path does no same-activity check before building the
    // wrapper and injecting.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // super.getContext() is used rather than getContext, since the override calls this method
      // and would recurse.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; flag false gives null, flag true keeps
    // returning the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context for this fragment so inflated views can look up the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // Marked before the injector call, so an exception during injection leaves the flag set and
      // no retry happens.
      injected = true;
      ((WalkthroughPagerFragment_GeneratedInjector) generatedComponent()).injectWalkthroughPagerFragment((WalkthroughPagerFragment) this);
    }
  }

  public WalkthroughPagerFragmentBase() {
  }

  public WalkthroughPagerFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Subclasses may override this; componentManager invokes it under the lock at most once per
    // fragment.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first callers contend for the lock, and the inner check
    // stops a second manager being built.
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
    // The superclass factory is passed in so Hilt can fall back to it for view models outside its
    // own handling.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
