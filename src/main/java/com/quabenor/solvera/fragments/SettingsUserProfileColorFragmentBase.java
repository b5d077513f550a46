/*
 * Hilt base class for UserProfileColorFragment. Each onAttach builds a context wrapper around the
 * host context and this fragment, then inject() fetches the component through
 * generatedComponent(), which creates the FragmentComponentManager on first use under a lock. From
 * then on, getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw host
 * context, and ViewModel creation goes through Hilt's default factories.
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


/**
 * Base for UserProfileColorFragment only. inject() casts this to that type.
 */
public abstract class SettingsUserProfileColorFragmentBase
    extends Fragment
    implements GeneratedComponentManager
{
  /**
   * Built on the first attach and kept afterwards, so every later getContext call and every later
   * attach reuse the same wrapper.
   */
  private ContextWrapper componentContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  private boolean disableGetContextFix;
  /**
   * Raised before the injector runs, which limits each instance to one injection attempt even if
   * that attempt throws.
   */
  private boolean injected;

  public SettingsUserProfileColorFragmentBase() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public SettingsUserProfileColorFragmentBase(int n) {
    super(n);
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  private void initializeComponentContext() {
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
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
    // Reached while attached, or while detached once the FragmentGetContextFix flag is disabled;
    // in that second case the wrapper cached from the earlier attach is returned although the host
    // context is gone.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      this.injected = true;
      SettingsUserProfileColorFragment_GeneratedInjector settingsUserProfileColorFragmentInjector = (SettingsUserProfileColorFragment_GeneratedInjector)this.generatedComponent();
      UserProfileColorFragment userProfileColorFragment = (UserProfileColorFragment)this;
      settingsUserProfileColorFragmentInjector.injectSettingsUserProfileColorFragment(userProfileColorFragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A second attach is accepted only when the existing wrapper maps to this same activity via
    // FragmentComponentManager.b.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    // For example, attach to activity A and then to activity B: the stored wrapper still resolves
    // to A, so this check fails instead of reusing a wrapper bound to the old activity.
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    // If the superclass call has already passed through onAttach(Activity), the two calls below
    // return at once because of their own guards.
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      // Threads that find no manager wait on the lock, and the second null check keeps all but the
      // first from creating another one.
      synchronized (this.componentManagerLock) {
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
