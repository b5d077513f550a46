package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link ProfileSetupColorV3Fragment}.
 */
public abstract class HiltProfileSetupColorV3Fragment extends Fragment
    implements B7.b_2 {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  private volatile y7.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;


  public HiltProfileSetupColorV3Fragment() {
    super();
  }

  public HiltProfileSetupColorV3Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Passes on first attach, while componentContext is still null, or when y7.f_2.b of the kept
    // wrapper is this same activity.
    B7.c_2.f(
        componentContext == null
            || y7.f_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
  public Context getContext() {
    // When detached with the flag unset, this returns null. With the flag set, it returns the
    // wrapper kept from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(new y7.i_2(layoutInflater, this));
  }

  private void initializeComponentContext() {
    // The wrapper is built only once: later attaches keep the first one, and the flag is read only
    // here.
    if (componentContext == null) {
      componentContext = new y7.i_2(super.getContext(), this);
      disableGetContextFix = u7.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public B7.b_2 componentManager() {
    return componentManagerInternal();
  }

  public y7.f_2 createComponentManager() {
    return new y7.f_2(this);
  }

  public final y7.f_2 componentManagerInternal() {
    // Double-checked locking; the field is volatile so another thread never sees a half-built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so the two onAttach overloads inject at most once, and
      // an injection that throws is not retried.
      injected = true;
      ProfileSetupColorV3Injector injector = ((ProfileSetupColorV3Injector) generatedComponent());
      injector.injectProfileSetupColorV3Fragment((ProfileSetupColorV3Fragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
}
