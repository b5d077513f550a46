/*
 * Abstract Hilt base that injects a SettingsUserProfileVibrationFragment through
 * SettingsUserProfileVibrationFragmentInjector as it attaches. Each onAttach overload builds
 * componentContext from the host context once, then calls inject. inject resolves the component
 * through a FragmentComponentManager created on first demand under componentManagerLock. The
 * injected flag and the wrapper are never reset, so later attaches reuse them. getContext and
 * onGetLayoutInflater return wrapped contexts rather than the bare host context.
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


public abstract class HiltSettingsUserProfileVibrationFragment
    extends Fragment
    implements GeneratedComponentManager
{
  private ContextWrapper componentContext;
  /**
   * Volatile, so the lock-free fast path in lazyComponentManager reads either null or a complete
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * Set only alongside the first wrapper, and false until then, so getContext returns null while
   * detached before any initialization.
   */
  private boolean disableGetContextFix;
  private boolean injected;

  public HiltSettingsUserProfileVibrationFragment() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public HiltSettingsUserProfileVibrationFragment(int n) {
    super(n);
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  private void initializeComponentContext() {
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
      // Read once from the host context, on the same pass that builds the wrapper; later attaches
      // keep this value.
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
    // While detached, this is reached only with the flag true, which implies an existing wrapper,
    // so the stored wrapper comes back unchanged.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Marked before the component call, so the injector runs at most once for this instance.
      this.injected = true;
      // These casts throw ClassCastException unless the component implements the injector and this
      // instance is a SettingsUserProfileVibrationFragment.
      SettingsUserProfileVibrationFragmentInjector settingsUserProfileVibrationFragmentInjector = (SettingsUserProfileVibrationFragmentInjector)this.generatedComponent();
      SettingsUserProfileVibrationFragment settingsUserProfileVibrationFragment = (SettingsUserProfileVibrationFragment)this;
      settingsUserProfileVibrationFragmentInjector.injectSettingsUserProfileVibrationFragment(settingsUserProfileVibrationFragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // True on the first attach, or when FragmentComponentManager.b of the existing wrapper is this activity. A
    // retained fragment moved to a new activity fails.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Placed after the precondition, so a different activity throws before any members are
    // injected.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Repeats the Activity overload's steps without the activity check. Its guards make a second
    // run during the same attach do nothing.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Wrapping the inflater's context gives views inflated through the cloned inflater a context
    // tied to this fragment.
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // Re-check under the lock, so two threads that both saw null create only one manager
        // between them.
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
