/*
 * Base fragment that ties into a generated dependency component and has it inject the subclass as
 * it attaches. A lazily built component manager supplies generatedComponent(). getContext(), the
 * layout inflater and the view-model factory each wrap Fragment's own objects through
 * FragmentComponentManager. The context wrapper is built once and then kept, so an attach to a
 * different activity fails its precondition.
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltTouchMeaningSelectColorV2Fragment extends Fragment implements GeneratedComponentManager {

  /**
   * Wrapper made from the first base context available; null until attach, or until a getContext()
   * call made while a host is present.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  // Created lazily with double-checked locking so only one manager ever exists.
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

  /**
   * Overridable hook for supplying a different manager; componentManager() calls it at most once
   * for each instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the getContext fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // The null check limits this to the first call, so reattaching never rebuilds the wrapper or
    // rereads the flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An earlier wrapper tied to another activity trips this check, which catches a fragment kept
    // alive across a change of host.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Setting the flag ahead of the call makes later onAttach calls, through either overload,
    // leave the injected fields untouched.
    if (!injected) {
      injected = true;
      ((TouchMeaningSelectColorV2Component) generatedComponent()).injectTouchMeaningSelectColorV2Fragment(
          ((TouchMeaningSelectColorV2Fragment) this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater wraps the component context, so views inflated here resolve through it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public HiltTouchMeaningSelectColorV2Fragment() {
  }

  public HiltTouchMeaningSelectColorV2Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
