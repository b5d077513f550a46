/*
 * Gives a bottom-sheet dialog fragment a Hilt component of its own and fills its injected fields
 * when it attaches. The host context is wrapped once on attach. inject then gets the component
 * from a FragmentComponentManager created lazily under a lock and passes this instance, cast to
 * TutorialSelectPartnerBottomHelpFragment, to its injector. getContext and onGetLayoutInflater
 * return wrapped contexts, so later code and inflated views reach the same component.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltTutorialPartnerBottomHelpFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager   {
  /**
   * Built once by initializeComponentContext and not cleared in this class, so getContext can keep
   * returning it after detach when the fix is disabled.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in lazyComponentManager never sees a partly constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag lets only the first call reach the injector.
   */
  private boolean injected = false;

  public HiltTutorialPartnerBottomHelpFragmentBase() {
    super();
  }

  // Wraps the host context once and records whether the getContext() fix is disabled.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public HiltTutorialPartnerBottomHelpFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // A null host context gives null here until the flag turns true; the flag stays false until
    // the first wrapper is built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A retained instance re-attached to another activity fails this check, because its wrapper
    // and component still point at the first activity.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs during attach, so the fields are set before onCreate and the dialog-building
    // callbacks that follow read them.
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapping this fragment, so their own injection resolves
    // against this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The outer check skips the lock once the manager exists; the inner check stops two threads
    // that both saw null from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    // After the first pass this branch is skipped for good, even if that pass threw, because the
    // flag is already true.
    if (!injected) {
      // Set before the call, so a throwing injector is never retried; the concrete instance must
      // be a TutorialSelectPartnerBottomHelpFragment or the cast throws.
      injected = true;
      ((TutorialSelectPartnerBottomHelpFragmentInjector) generatedComponent()).injectTutorialSelectPartnerBottomHelpFragment(((TutorialSelectPartnerBottomHelpFragment) this));
    }
  }
}
