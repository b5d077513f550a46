/*
 * Abstract Hilt base that injects a SettingsUserProfileVibrationV3Fragment through
 * SettingsUserProfileVibrationV3FragmentInjector on attach. Attaching builds componentContext once
 * from the host context and then calls inject. inject obtains the component from a
 * FragmentComponentManager that lazyComponentManager creates under a lock the first time it is
 * needed. The wrapper and the injected flag persist across attaches. Only the Activity overload
 * checks that a repeat attach comes from the same activity.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltSettingsUserProfileVibrationV3Fragment
    extends Fragment
    implements GeneratedComponentManager
{
  private ContextWrapper componentContext;
  /**
   * Volatile, so a thread skipping the lock in lazyComponentManager still sees the manager another
   * thread fully built.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * Written only when the first wrapper is built. Until then it is false, and getContext returns
   * null while detached.
   */
  private boolean disableGetContextFix;
  private boolean injected;

  public HiltSettingsUserProfileVibrationV3Fragment() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public HiltSettingsUserProfileVibrationV3Fragment(int n) {
    super(n);
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  private void initializeComponentContext() {
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
      // Derived from the same host context as the wrapper, on this first pass only.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return this.lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager((Fragment)this);
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the get-context fix is disabled.
    if (super.getContext() == null) {
      if (!this.disableGetContextFix) {
        return null;
      }
    }
    // The detached case reaches here only with the flag true, which follows an earlier
    // initialization, so the stored wrapper is returned rather than a wrapper of null.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Set first, so repeated attaches of this instance never inject twice.
      this.injected = true;
      // ClassCastException is thrown here unless the component implements this injector and the
      // instance is a SettingsUserProfileVibrationV3Fragment.
      SettingsUserProfileVibrationV3FragmentInjector settingsUserProfileVibrationV3FragmentInjector = (SettingsUserProfileVibrationV3FragmentInjector)this.generatedComponent();
      SettingsUserProfileVibrationV3Fragment settingsUserProfileVibrationV3Fragment = (SettingsUserProfileVibrationV3Fragment)this;
      settingsUserProfileVibrationV3FragmentInjector.injectSettingsUserProfileVibrationV3Fragment(settingsUserProfileVibrationV3Fragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // Allows the first attach, or a repeat attach to the activity that FragmentComponentManager.b reports for the
    // existing wrapper. Any other activity fails.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs only once the check passes, so a mismatched activity aborts the attach before
    // injection.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When the other overload already ran for this attach, the existing wrapper and the flag leave
    // these calls with nothing to do.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The clone returned below uses a wrapper around the inflater's own context, so inflated views
    // see a fragment-specific context.
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // Checked again inside the lock so that concurrent first calls build only one manager.
        if (this.componentManager == null) {
          FragmentComponentManager fragmentComponentManager;
          this.componentManager = fragmentComponentManager = this.createComponentManager();
          return this.componentManager;
        }
      }
    }
    return this.componentManager;
  }
}
