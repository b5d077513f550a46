/*
 * Sets up dependency injection for CampaignDialogFragment on top of DialogFragment. On attach it
 * builds a component-aware context wrapper once, and then inject() hands the dialog to the
 * injector of a lazily created component. getContext() and the layout inflater return the wrapper,
 * so dialog views and lookups reach this fragment's component. A repeat attach must be to the same
 * activity.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for the campaign dialog. It builds one component per instance and injects on
 * first attach.
 */
public abstract class CampaignDialogFragmentBase extends DialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked first check in componentManagerInternal() sees either null or a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector is called, so one dialog instance is injected at most once, even when
   * both attach overloads run or injection throws.
   */
  private boolean injected = false;

  public CampaignDialogFragmentBase() {
  }

  public CampaignDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The component always comes from the same lazily built manager, so repeated calls return the
    // component of that one manager.
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager while
        // this one was waiting for the lock.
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
    // Returns null while detached, unless the fix flag read at first initialization is true; it is
    // false before any attach.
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
    // A retained dialog moved to a different activity would still hold the old wrapper, which
    // makes checkState fail.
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
    // Dialog views inflated here get a context wrapped for this fragment, which ties them to its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // The cast needs the component to implement the dialog's injector interface and this to be a
      // CampaignDialogFragment; otherwise ClassCastException is thrown.
      injected = true;
      ((CampaignDialogFragmentInjector) generatedComponent()).injectCampaignDialogFragment((CampaignDialogFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the dialog's default factory through so view models requested from it go through the
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
