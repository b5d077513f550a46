/*
 * Base fragment that connects to a generated dependency component and has it fill the subclass's
 * fields on attach. A component manager, created lazily, serves generatedComponent().
 * getContext(), the layout inflater and the view-model factory each wrap what Fragment supplies
 * via FragmentComponentManager. The context wrapper is built once and reused, so attaching to a
 * different activity is rejected.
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

public abstract class HiltTouchMeaningSelectColorV1Fragment extends Fragment implements GeneratedComponentManager {

  /**
   * Wrapper built from the first base context seen; remains null until an attach, or until
   * getContext() is called while a host exists.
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
   * Left non-final so a subclass can provide its own manager; componentManager() invokes it at
   * most once per instance.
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
    // Runs its body only while the wrapper is null, so the wrapper and flag reflect the first base
    // context for the instance's life.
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
    // Fails when an existing wrapper belongs to a different activity than the one now attaching,
    // which is the case for a fragment retained across hosts.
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
    // Because the flag is set first, the other onAttach overload or a later reattach skips this
    // block and leaves the fields as first injected.
    if (!injected) {
      injected = true;
      ((TouchMeaningSelectColorV1Injector) generatedComponent()).injectTouchMeaningSelectColorV1Fragment(
          ((TouchMeaningSelectColorV1Fragment) this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the component wrapper so inflated views receive that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public HiltTouchMeaningSelectColorV1Fragment() {
  }

  public HiltTouchMeaningSelectColorV1Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
