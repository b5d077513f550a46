package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import u7.a_2;

/**
 * Base for SettingsUserProfileVibrationFragment. Any other subclass breaks the cast in inject().
 */
public abstract class HiltSettingsUserProfileVibrationFragment
    extends Fragment
    implements B7.b_2
{
  private ContextWrapper componentContext;
  /**
   * Read without the lock on the fast path, so it must be volatile for the double-checked creation
   * to be correct.
   */
  private volatile y7.f_2 componentManager;
  private final Object componentManagerLock;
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
      this.componentContext = new y7.i_2(context, (Fragment)this);
      // disableGetContextFix is fixed at this point and is not refreshed on later attaches.
      this.disableGetContextFix = a_2.a(super.getContext());
    }
  }

  public B7.b_2 componentManager() {
    return this.lazyComponentManager();
  }

  public y7.f_2 createComponentManager() {
    return new y7.f_2((Fragment)this);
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
    // Detached with the fix disabled, the wrapper from the first attach is handed out again.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework default factory is passed through x7.a_2.b, and the result is what ViewModel
    // lookups on this fragment use.
    return x7.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Setting the flag first means repeat attaches and reentrant calls skip injection.
      this.injected = true;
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
    // True on the first attach, or when y7.f_2.b of the existing wrapper is this activity. A
    // retained fragment moved to a new activity fails.
    boolean bl2 = contextWrapper == null || y7.f_2.b(contextWrapper) == activity;
    B7.c_2.f(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    y7.i_2 fragmentContextWrapper = new y7.i_2(layoutInflater, (Fragment)this);
    // Inflated views receive a context wrapped around this fragment.
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final y7.f_2 lazyComponentManager() {
    if (this.componentManager == null) {
      Object object = this.componentManagerLock;
      synchronized (object) {
        // The second null check under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
          y7.f_2 fragmentComponentManager;
          this.componentManager = fragmentComponentManager = this.createComponentManager();
          return this.componentManager;
        }
      }
    }
    return this.componentManager;
  }
}
