/*
 * Hooks a PrivateSpaceKeysAndSessionFragment subclass into Hilt. Attaching wraps the host context
 * with this fragment, rejects a repeat attach to another activity, and runs member injection once
 * through the component held by a FragmentComponentManager that is created on first use. The same
 * wrapper is what getContext returns, and inflation plus the view-model factory are routed through
 * Hilt as well.
 */
package com.quabenor.solvera.fragments;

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
 * Only a PrivateSpaceKeysAndSessionFragment fits here, because inject() casts this to
 * that type.
 */
public abstract class HiltPrivateSpaceKeysAndSessionFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Created on the first attach and kept afterwards; still null means the fragment was never
   * attached.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread that skips the lock in lazyComponentManager sees a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never cleared, so members are injected once per instance, even if the fragment is attached
   * again.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  // A fragment must not be attached again to a different activity.
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, while componentContext is still null, or when FragmentComponentManager.b of it
    // returns this activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // On an activity host, super.onAttach(context) has already invoked the Activity overload, so
    // these two calls find the wrapper built and injected true and change nothing.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Calls super.getContext() because this class's getContext() would re-enter this method and
      // recurse while componentContext is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null while detached, unless disableGetContextFix is set.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives views inflated for this fragment a context bound to the fragment instead of
    // the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager.
   */
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the component manager; called once by {@link #lazyComponentManager()}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default factory so view models for this fragment can come from Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
          this,
          super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      // Checked again under the lock so that, when two threads both saw null, only the first
      // creates a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the members of this Fragment once.
   */
  public void inject() {
    if (!injected) {
      // Flipped before injecting, so a throwing injection is not attempted again on a later
      // attach.
      injected = true;
      ((PrivateSpaceKeysAndSessionFragmentInjector) this.generatedComponent()).injectPrivateSpaceKeysAndSessionFragment((PrivateSpaceKeysAndSessionFragment) this);
    }
  }

  public HiltPrivateSpaceKeysAndSessionFragment() {
    super();
  }

  public HiltPrivateSpaceKeysAndSessionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
