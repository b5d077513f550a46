/*
 * Abstract Fragment base that prepares BluetoothPairedFragment for injection. On attach it wraps
 * the host context once and injects the subclass through the component of a
 * FragmentComponentManager built on first demand. That manager and wrapper then also back
 * getContext, view inflation, and the default view-model factory.
 */
package com.quabenor.solvera.heartcommon.ui.connecting;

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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BluetoothPairedFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Created lazily, at most once, by componentManagerInternal; volatile pairs with the
   * double-checked lock there.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not reset on detach, so a fragment that is attached again keeps its first injection.
   */
  private boolean injected = false;

  public BluetoothPairedFragmentBase() {
  }

  public BluetoothPairedFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The only place a manager is built; componentManagerInternal calls it inside the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Returns null only while the host context is null and the setup flag is false; otherwise it
    // ensures the wrapper exists and returns it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the activity behind the existing wrapper with the new one; on the first attach the
    // wrapper is null, so the check passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives an inflater whose context leads back to this fragment's component for every
    // view it inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Marked before injecting, so even a re-entrant call from inside injection skips. The casts
      // throw ClassCastException if the types differ from BluetoothPairedComponent and
      // BluetoothPairedFragment.
      injected = true;
      ((BluetoothPairedComponent) generatedComponent()).injectBluetoothPairedFragment((BluetoothPairedFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
