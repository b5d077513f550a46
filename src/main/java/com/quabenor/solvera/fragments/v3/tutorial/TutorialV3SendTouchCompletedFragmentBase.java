package com.quabenor.solvera.fragments.v3.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Only TutorialV3SendTouchCompletedFragment may extend this, since inject() casts this to it.
 */
public abstract class TutorialV3SendTouchCompletedFragmentBase extends Fragment implements B7.b_2 {
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Called when this fragment is attached.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Repeated attaches are harmless: the wrapper and the injection each happen once.
    initializeComponentContext();
    inject();
  }

  /**
   * Called when the fragment has been attached to its Activity. Checks that a repeated attach
   * comes from the same Activity that the existing component context belongs to.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, or when the existing wrapper belongs to this same Activity.
    B7.c_2.f(
        componentContext == null || y7.f_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Builds the ContextWrapper for Hilt Views constructed by passing this fragment explicitly.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new y7.i_2(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the flag was set at first init.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Built once from the first attached context; later attaches keep it.
    if (componentContext == null) {
      componentContext = new y7.i_2(super.getContext(), this);
      disableGetContextFix = u7.a_2.a(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this Fragment if it has not already been injected. This method is a no-op if called
   * after the first time.
   */
  public void inject() {
    if (!injected) {
      // Set first, so nested or repeated calls skip, and a failed injection is not retried.
      injected = true;
      ((TutorialV3SendTouchCompletedFragmentInjector) generatedComponent()).injectTutorialV3SendTouchCompletedFragment((TutorialV3SendTouchCompletedFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * getComponentManager() calls this at most once per instance.
   */
  public y7.f_2 createComponentManager() {
    return new y7.f_2(this);
  }

  public B7.b_2 componentManager() {
    return getComponentManager();
  }

  /**
   * A flag to disable using the {@link Context} of {@code super()} if it is not supposed to be
   * the parent context.
   */
  private boolean disableGetContextFix;

  /**
   * Guards the lazy creation of {@link #componentManager}.
   */
  private final Object componentManagerLock = new Object();

  private volatile y7.f_2 componentManager;

  public TutorialV3SendTouchCompletedFragmentBase() {
  }

  public TutorialV3SendTouchCompletedFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final y7.f_2 getComponentManager() {
    // Double-checked locking; volatile lets lock-free readers see a fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
