package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import u7.a_2;

/**
 * Base for ParentEmailFragment. inject() casts this to that type and throws for any other
 * subclass.
 */
public abstract class HiltConsentErrorFragment
    extends Fragment
    implements B7.b_2
{
  private ContextWrapper componentContext;
  /**
   * Volatile so the lock-free null check in lazyComponentManager sees a completely constructed
   * manager.
   */
  private volatile y7.f_2 componentManager;
  private final Object componentManagerLock;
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
      // Built once per fragment instance. The fix flag below is read from the same first context.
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
    // Detached with the fix disabled, getContext returns the wrapper from an earlier attach.
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!this.injected) {
      // The flag goes up before the injector runs, so injection happens at most once per instance.
      this.injected = true;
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
    // Fails only when a wrapper already exists and y7.f_2.b of it is a different activity than
    // this one.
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
    // The clone gives every view inflated here a context wrapped around this fragment.
    return layoutInflater.cloneInContext((Context)fragmentContextWrapper);
  }

  public final y7.f_2 lazyComponentManager() {
    if (this.componentManager == null) {
      Object object = this.componentManagerLock;
      synchronized (object) {
        // Repeated under the lock so a thread that lost the race reuses the first manager.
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
