/*
 * Connects the fragment to its Hilt component. On attach it wraps the host context once and then
 * injects the fragment a single time through the component. The component manager is created
 * lazily under a lock and is shared by componentManager, generatedComponent and inject. getContext
 * and the layout inflater both use a wrapper around this fragment, and view models come from
 * Hilt's factory wrapped around the default one.
 */
package com.quabenor.heart.ui.waiting;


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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


/**
 * Base for WaitingHeartbeatErrorFragment. inject() casts this to that type, so any other subclass fails
 * with ClassCastException on its first attach.
 */
public abstract class WaitingHeartbeatErrorFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Created on the first attach and kept afterwards; a later attach to another activity fails the
   * check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * volatile so that the unlocked first check in componentManagerInternal sees a fully built
   * manager made on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run, because both onAttach overloads can run for a single attach.
   */
  private boolean injected = false;
  private boolean disableGetContextFix;

  public WaitingHeartbeatErrorFragmentBase() {
  }

  public WaitingHeartbeatErrorFragmentBase(int layout) {
    super(layout);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapper must belong to the attaching activity; otherwise the fragment would keep
    // the old activity's component.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() gives the host's own context; this class's getContext would call back
      // into this method.
      Context baseContext =  super.getContext();
      componentContext =
          FragmentComponentManager.createContextWrapper(baseContext, this);
      disableGetContextFix =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapper around this fragment, so the views it inflates can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, the host context is null and null is returned, unless the
    // flag is disabled, in which case the wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /** Returns the component manager for this. */
  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked: after the manager exists, calls skip the lock; the inner check stops two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is tried for view models, and the fragment's default factory is passed in
    // alongside it.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory()
    );
  }

  public void inject() {
    // The flag is set before the injector call, and inject runs from onAttach only after the
    // context has been wrapped.
    if (!injected) {
    injected = true;
      ((WaitingHeartbeatErrorFragment_GeneratedInjector) generatedComponent()).injectWaitingHeartbeatErrorFragment((WaitingHeartbeatErrorFragment) this);    }
  }
}
