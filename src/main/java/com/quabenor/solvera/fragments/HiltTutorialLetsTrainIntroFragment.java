package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import u7.a_2;

/**
 * Only a TutorialLetsTrainIntroFragment subclass fits here, because inject() casts this to that
 * type.
 */
public abstract class HiltTutorialLetsTrainIntroFragment extends Fragment implements B7.b_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in lazyComponentManager() never sees a half-built manager.
   */
  private volatile y7.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  // A fragment must not be attached again to a different activity.
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, while componentContext is still null, or when y7.f_2.b of it
    // returns this activity.
    B7.c_2.f(wrappedContext == null || y7.f_2.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach(context) also calls onAttach(Activity) for an activity host. Both steps below
    // are guarded, so the repeat does nothing.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the override below calls back into this method.
      componentContext = new y7.i_2(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // Returns null while detached, unless disableGetContextFix is set.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new y7.i_2(inflater, this));
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager.
   */
  public B7.b_2 componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the component manager; called once by {@link #lazyComponentManager()}.
   */
  public y7.f_2 createComponentManager() {
    return new y7.f_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b(
          this,
          super.getDefaultViewModelProviderFactory());
  }

  public final y7.f_2 lazyComponentManager() {
    if (componentManager == null) {
      // createComponentManager() runs under this lock. Calling lazyComponentManager() from it
      // would find the field still null and recurse forever.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the members of this Fragment once.
   */
  public void inject() {
    if (!injected) {
      // Set before injecting, so a throwing injection is never retried.
      injected = true;
      ((TutorialLetsTrainIntroFragmentComponent) this.generatedComponent()).injectTutorialLetsTrainIntroFragment((TutorialLetsTrainIntroFragment) this);
    }
  }

  public HiltTutorialLetsTrainIntroFragment() {
    super();
  }

  public HiltTutorialLetsTrainIntroFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
