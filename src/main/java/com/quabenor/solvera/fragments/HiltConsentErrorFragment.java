/*
 * Abstract Hilt base that injects the concrete ParentEmailFragment through
 * ConsentErrorFragmentInjector when the fragment attaches. Each onAttach overload first builds
 * componentContext, a wrapper around the host context. It then calls inject, which gets the
 * component from a FragmentComponentManager created on first use. The wrapper and the injected
 * flag last for the life of the instance.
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


public abstract class HiltConsentErrorFragment
    extends Fragment
    implements GeneratedComponentManager
{
  private ContextWrapper componentContext;
  /**
   * Written once under componentManagerLock; volatile makes the unlocked first read in
   * lazyComponentManager see that write completely.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * Stays false until the first initialization reads it from the host context, and getContext
   * relies on that order.
   */
  private boolean disableGetContextFix;
  private boolean injected;

  public HiltConsentErrorFragment() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public HiltConsentErrorFragment(int n) {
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
    // Reaching here while detached means the flag is true, which happens only after a wrapper was
    // built, so no null context is wrapped.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Flipped before the injector runs, so a later attach of the same instance skips injection
      // entirely.
      this.injected = true;
      // The component must implement ConsentErrorFragmentInjector and the runtime type must be
      // ParentEmailFragment; otherwise a ClassCastException is thrown here.
      ConsentErrorFragmentInjector consentErrorFragmentInjector = (ConsentErrorFragmentInjector)this.generatedComponent();
      ParentEmailFragment parentEmailFragment = (ParentEmailFragment)this;
      consentErrorFragmentInjector.injectConsentErrorFragment(parentEmailFragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // Fails only when a wrapper already exists and FragmentComponentManager.b of it is a different activity than
    // this one.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The check comes before initialization and injection, so a mismatched activity stops the
    // attach before anything is injected.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the Activity overload already ran for this attach, the existing wrapper and the injected
    // flag turn these calls into no-ops.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Inflation goes through a wrapper of the inflater's own context, so views created by this
    // inflater get a context wrapped for this fragment.
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // Re-checked under the lock so that concurrent first callers create only one manager;
        // after that, calls return through the read below.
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
