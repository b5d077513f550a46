/*
 * Connects a dialog fragment to Hilt dependency injection. On attach it wraps the host context
 * with FragmentComponentManager, records whether the get-context fix is disabled, and injects
 * fields once through the fragment's component. The component manager is built lazily under a lock
 * and shared by generatedComponent, inject and the view model factory. getContext and
 * onGetLayoutInflater hand out wrapped contexts so lookups and inflated views reach the fragment's
 * component. The runtime class must be SurveyDialogFragment, because inject casts this to it.
 */
package com.quabenor.heart.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class SurveyDialogFragmentBase extends androidx.appcompat.app.AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper built from the first attached context and kept for the fragment's life; the
   * repeat-attach check compares against it.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, from the first attached context; it decides what getContext returns after detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unlocked first read in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps fields from being set more than once.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext runs, so the check below sees the wrapper from an
    // earlier attach, or null on the first.
    ContextWrapper wrappedContext = componentContext;
    // On a repeat attach, the wrapper kept from the first attach must map through FragmentComponentManager.findActivity to this
    // same activity; otherwise the message about retained fragments is passed on.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload runs no same-activity check; it only builds the wrapper if absent and injects
    // once.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Both calls use super.getContext(), the raw host context, because the overridden getContext
      // would call back into this method.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false the result is null,
    // with it true the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views it inflates resolve
    // through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried on a later attach.
      injected = true;
      ((SurveyDialogFragment_GeneratedInjector) generatedComponent()).injectSurveyDialogFragment((SurveyDialogFragment) this);
    }
  }

  public SurveyDialogFragmentBase() {
  }

  public SurveyDialogFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Overridable hook; componentManager calls it at most once per fragment, inside the lock.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads both creating it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass factory, which it uses for view models it does not handle itself.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
