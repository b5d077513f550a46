package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import u7.a_2;

/**
 * Base for SharedGalleryHeaderFragment only, because inject() casts this to it.
 */
public abstract class HiltSharedGalleryHeaderFragment
    extends Fragment
    implements B7.b_2
{
  private ContextWrapper componentContext;
  /**
   * Volatile is required for the double-checked creation in lazyComponentManager.
   */
  private volatile y7.f_2 componentManager;
  private final Object componentManagerLock;
  private boolean disableGetContextFix;
  private boolean injected;

  public HiltSharedGalleryHeaderFragment() {
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public HiltSharedGalleryHeaderFragment(int n) {
    super(n);
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  private void initializeComponentContext() {
    ContextWrapper contextWrapper = this.componentContext;
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Created once per instance. disableGetContextFix is taken from this same first context.
      this.componentContext = new y7.i_2(context, (Fragment)this);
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
    // Detached with the fix disabled, this still returns the wrapper from the first attach.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Flag first, so a second onAttach path or a reentrant call injects nothing.
    if (!this.injected) {
      this.injected = true;
      SharedGalleryHeaderFragmentInjector sharedGalleryHeaderFragmentInjector = (SharedGalleryHeaderFragmentInjector)this.generatedComponent();
      SharedGalleryHeaderFragment sharedGalleryHeaderFragment = (SharedGalleryHeaderFragment)this;
      sharedGalleryHeaderFragmentInjector.injectSharedGalleryHeaderFragment(sharedGalleryHeaderFragment);
      return;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A repeat attach passes only when y7.f_2.b of the existing wrapper is this activity.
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
    // Views inflated for this fragment receive a fragment-bound wrapper as their context.
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final y7.f_2 lazyComponentManager() {
    if (this.componentManager == null) {
      Object object = this.componentManagerLock;
      synchronized (object) {
        // The recheck under the lock keeps a single manager when threads race.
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
