/*
 * Hilt base for RequestReceivedFragment: attaching builds a component-aware wrapper around the
 * host context, then injects the fragment through its component, at most once. Component access
 * goes through componentManager(), which creates the FragmentComponentManager lazily under a lock.
 * getContext returns the wrapper, and the layout inflater is cloned around a separate wrapper.
 * View models come from Hilt's factory, which is given the default factory as its delegate.
 */
package com.quabenor.heart.ui.request.received;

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


public abstract class RequestReceivedFragmentBase extends Fragment implements GeneratedComponentManager {
  // Holds the ComponentManager per Fragment instance.
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock object for the double-checked creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set on first use by initializeComponentContext and never replaced, so a later attach reuses
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is first built; when true, getContext returns the
   * wrapper even while detached.
   */
  private boolean disableGetContextFix;

  /**
   * Flipped before injecting, which keeps repeated attach callbacks from injecting twice.
   */
  private boolean injected;

  public RequestReceivedFragmentBase() {
    injected = false;
  }

  public RequestReceivedFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on first attach, or when FragmentComponentManager.b maps the existing wrapper back to the same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Both onAttach overloads may fire for a single attach; the null-guarded initialization and the
   * injected flag make the repeat harmless.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context that can reach this fragment's Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate, so view models requested by this fragment go
    // through Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Overridable hook, called at most once per instance by componentManager().
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field lets later calls skip the lock, and the inner null
   * check prevents two threads from both creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RequestReceivedFragmentComponent) generatedComponent()).injectRequestReceivedFragment((RequestReceivedFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fix flag is disabled; with the flag disabled, the
    // wrapper from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper when a host is present but onAttach has not built it yet.
    initializeComponentContext();
    return componentContext;
  }
}
