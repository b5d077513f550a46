/*
 * Abstract Hilt base that injects a ProfileColorFragment through
 * SettingsUserProfileColorV3Injector when attached. On attach it wraps the host context into
 * componentContext with FragmentComponentManager. inject then gets the component from a manager
 * built lazily under a lock and hands this instance to the injector. The context wrapper and the
 * injected flag are set once and reused on later attaches. The Activity overload rejects a repeat
 * attach from a different activity.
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


public abstract class HiltSettingsUserProfileColorV3Fragment
    extends Fragment
    implements GeneratedComponentManager
{
  private ContextWrapper componentContext;
  /**
   * Published once. The volatile read lets lazyComponentManager skip the lock after creation.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * Meaningful only after initializeComponentContext has run; before that it is false, so
   * getContext returns null while detached.
   */
  private boolean disableGetContextFix;
  private boolean injected;

  public HiltSettingsUserProfileColorV3Fragment() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public HiltSettingsUserProfileColorV3Fragment(int n) {
    super(n);
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  private void initializeComponentContext() {
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
      // Taken from the same host context and only on the first pass, so later host contexts never
      // change it.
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
    // A detached call gets here only when the flag is true, which needs an earlier initialization,
    // so the stored wrapper is returned and nothing is rebuilt.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Set before calling the component, so any later attach of this instance skips injection.
      this.injected = true;
      // Throws ClassCastException unless the component implements
      // SettingsUserProfileColorV3Injector and this instance is a ProfileColorFragment.
      SettingsUserProfileColorV3Injector settingsUserProfileColorV3Injector = (SettingsUserProfileColorV3Injector)this.generatedComponent();
      ProfileColorFragment profileColorFragment = (ProfileColorFragment)this;
      settingsUserProfileColorV3Injector.injectSettingsUserProfileColorV3Fragment(profileColorFragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // Holds on the first attach, or when the earlier wrapper resolves through FragmentComponentManager.findActivity to this
    // same activity. A reattach to a different activity fails it.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Follows the precondition, so a different activity fails the attach before the injector runs.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the other overload already handled this attach, the null check and the flag make these
    // calls return at once.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater's context is wrapped for this fragment, and a copy of the inflater bound to
    // that wrapper is returned.
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // Second check under the lock, so racing first callers end up sharing one manager.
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
