/*
 * Hilt base for ChooseHeartbeatFragment that, on attach, wraps the host context and has the
 * fragment's component inject the fragment once. A lazily built FragmentComponentManager owns that
 * component, and generatedComponent and inject both reach it through componentManager(). The same
 * wrapper is returned by getContext. A separate wrapper is used for the layout inflater, and view
 * models come from a Hilt factory built on the default one.
 */
package com.quabenor.heart.ui.request.choose;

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


public abstract class ChooseHeartbeatFragmentBase extends Fragment implements GeneratedComponentManager {
  // Holds the ComponentManager per Fragment instance.
  private volatile FragmentComponentManager componentManager;

  /**
   * Shared monitor for the double-checked creation in componentManager(); being final guarantees
   * every thread locks the same object.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Built once, by the first initializeComponentContext call that finds it null, then reused for
   * the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment the wrapper is built; when true, getContext
   * keeps returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Set before the injection call so that a second onAttach, or a direct call, does not inject
   * again.
   */
  private boolean injected;

  public ChooseHeartbeatFragmentBase() {
    injected = false;
  }

  public ChooseHeartbeatFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on first attach, or when FragmentComponentManager.b maps the existing wrapper back to this same activity.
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
   * Both onAttach overloads can run for one attach; the null check in initializeComponentContext
   * and the injected flag turn the second pass into a no-op.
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
    // Clones the inflater around a component-aware wrapper so views inflated for this fragment can
    // reach its Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt as the delegate, so view models requested by this
    // fragment go through Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable hook; componentManager() calls it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile read skips the lock once the manager exists; the second null check inside the
   * lock stops two racing threads from each creating one.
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
      ((ChooseHeartbeatFragmentComponent) generatedComponent()).injectChooseHeartbeatFragment((ChooseHeartbeatFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null, so null is returned unless the fix flag is
    // disabled, in which case the stale wrapper is handed back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper when a host exists but onAttach has not yet created it.
    initializeComponentContext();
    return componentContext;
  }
}
