/*
 * Bottom-sheet dialog base that ties Hilt injection into attach, for the subclass injected as a
 * LinkFragment. Each onAttach overload builds the context wrapper once and then calls inject.
 * inject casts the lazily created component to TutorialSendTouchBottomHelpFragmentInjector and
 * passes this instance. getContext and onGetLayoutInflater return FragmentComponentManager
 * wrappers, and Hilt's factory wraps the view-model factory.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class for {@link TutorialSendTouchBottomHelpFragment}.
 */
public abstract class HiltTutorialSendTouchBottomHelpFragment extends BottomSheetDialogFragment
    implements GeneratedComponentManager {
  /**
   * Built once from the host context and never cleared, so it outlives detach.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  /**
   * Volatile, so the unlocked check in componentManagerInternal sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;


  public HiltTutorialSendTouchBottomHelpFragment() {
    super();
  }

  public HiltTutorialSendTouchBottomHelpFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Passes on first attach, while componentContext is still null, or when FragmentComponentManager.b of the kept
    // wrapper is this same activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    // onAttach(Activity) and onAttach(Context) can both run for one attach. The wrapper check and
    // injected flag make the repeat a no-op.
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
    // Example: no host with the flag false gives null. No host with the flag true returns
    // componentContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the dialog's inflater in a new context each call rather than reusing componentContext.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManagerInternal() {
    // The inner null check under the lock keeps two racing threads from both creating a manager.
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
      injected = true;
      TutorialSendTouchBottomHelpFragmentInjector injector = ((TutorialSendTouchBottomHelpFragmentInjector) generatedComponent());
      // This object must be a LinkFragment and the component must implement
      // TutorialSendTouchBottomHelpFragmentInjector, otherwise ClassCastException.
      injector.injectTutorialSendTouchBottomHelpFragment((LinkFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
