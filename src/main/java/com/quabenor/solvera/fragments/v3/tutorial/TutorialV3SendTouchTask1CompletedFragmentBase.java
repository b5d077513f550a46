package com.quabenor.solvera.fragments.v3.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Only TutorialV3SendTouchTask1CompletedFragment may extend this, since inject() casts this to it.
 */
public abstract class TutorialV3SendTouchTask1CompletedFragmentBase extends Fragment implements GeneratedComponentManager {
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
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this Fragment if it has not already been injected. This method is a no-op if called
   * after the first time.
   */
  public void inject() {
    if (!injected) {
      // Set first, so nested or repeated calls skip, and a failed injection is not retried.
      injected = true;
      ((TutorialV3SendTouchTask1CompletedFragmentInjector) generatedComponent()).injectTutorialV3SendTouchTask1CompletedFragment((TutorialV3SendTouchTask1CompletedFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * getComponentManager() calls this at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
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

  private volatile FragmentComponentManager componentManager;

  public TutorialV3SendTouchTask1CompletedFragmentBase() {
  }

  public TutorialV3SendTouchTask1CompletedFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final FragmentComponentManager getComponentManager() {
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
