package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects its subclass once per instance and hands out a y7.i_2 built from the host context in
 * place of that context.
 */
public abstract class HiltTutorialSelectPartnerIntroFragmentBase extends Fragment implements B7.b_2   {
  private ContextWrapper componentContext;

  private volatile y7.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public HiltTutorialSelectPartnerIntroFragmentBase() {
    super();
  }

  // Wraps the host context once and records whether the getContext() fix is disabled.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new y7.i_2(super.getContext(), this);
      disableGetContextFix = u7.a_2.a(super.getContext());
    }
  }

  public HiltTutorialSelectPartnerIntroFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // The flag stays false until the first attach, so a detached fragment yields null; once it is
    // true, the cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so a non-null value can only come from an earlier
    // attach.
    ContextWrapper contextWrapper = componentContext;
    B7.c_2.f(contextWrapper == null
            || y7.f_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // AndroidX calls this overload from onAttach(Context), so inject runs twice per attach; the
    // injected flag makes the second call a no-op.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new y7.i_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public y7.f_2 createComponentManager() {
    return new y7.f_2(this);
  }

  public final y7.f_2 lazyComponentManager() {
    // Volatile plus the locked recheck builds the manager at most once and publishes it fully.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public B7.b_2 componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a throwing injector is never retried; the concrete instance must
      // be a SelectPartnerIntroFragment or the cast throws.
      injected = true;
      ((TutorialSelectPartnerIntroFragmentInjector) generatedComponent()).injectTutorialSelectPartnerIntroFragment(((SelectPartnerIntroFragment) this));
    }
  }
}
