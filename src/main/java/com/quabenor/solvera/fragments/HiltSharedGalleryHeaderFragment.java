/*
 * Abstract Hilt base that injects a SharedGalleryHeaderFragment through
 * SharedGalleryHeaderFragmentInjector once it attaches. On attach, componentContext is built once
 * from the host context. inject then gets the component from a FragmentComponentManager that is
 * created lazily under componentManagerLock and passes this instance to the injector. The wrapper
 * and the injected flag are kept for the life of the instance. getContext and onGetLayoutInflater
 * expose FragmentComponentManager wrappers instead of the host context itself.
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


public abstract class HiltSharedGalleryHeaderFragment
    extends Fragment
    implements GeneratedComponentManager
{
  private ContextWrapper componentContext;
  /**
   * Volatile, so the unsynchronized first read in lazyComponentManager sees a completely
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * False until the first initialization sets it from the host context; getContext depends on that
   * order.
   */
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
      this.componentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
      // Fixed on the first pass from the same host context as the wrapper; later attaches never
      // update it.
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
    // Detached callers reach here only when the flag is true, which requires an earlier
    // initialization, so the existing wrapper is returned.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // Flipped before injecting, so members are set at most once per instance across attaches.
      this.injected = true;
      // A ClassCastException results unless the component implements this injector and this
      // instance is a SharedGalleryHeaderFragment.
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
    // A repeat attach passes only when FragmentComponentManager.b of the existing wrapper is this activity.
    boolean bl2 = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(bl2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Follows the check, so an attach from a different activity throws before the injector is
    // reached.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the Activity overload already did this work during the same attach, the null check and
    // flag skip it here.
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The returned clone of the inflater is bound to a wrapper of its own context, so inflated
    // views see a fragment-specific context.
    ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this);
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // The check inside the lock keeps two racing first callers from each creating a manager.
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
