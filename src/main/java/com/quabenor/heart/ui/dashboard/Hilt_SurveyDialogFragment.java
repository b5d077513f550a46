package com.quabenor.heart.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import B7.b_2;
import B7.c_2;
import u7.a_2;
import y7.f_2;
import y7.i_2;

/**
 * Base for SurveyDialogFragment. It wraps the attach context, sets members at most once, and
 * builds the component holder lazily. The subclass must be a SurveyDialogFragment, or the cast in
 * inject throws ClassCastException.
 */
public abstract class Hilt_SurveyDialogFragment extends j.q_2 implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so members are set at most once, even though both onAttach overloads can run for
   * one attach.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a repeat attach, the wrapper kept from the first attach must map through f_2.b to this
    // same activity; otherwise the message about retained fragments is passed on.
    c_2.f(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The androidx Fragment's onAttach(Context) can also call onAttach(Activity), so these two
    // calls may repeat; the null check and the injected flag make the repeat a no-op.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built only on the first attach and never replaced, which is why a later attach must come
    // from the same activity.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), /* fragment= */ this);
      // Read from the context at first attach and never refreshed afterwards.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // A detached fragment reaches this line only if an earlier attach set the flag, so the stored
    // wrapper is returned rather than a new one.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new i_2(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a failed injection is never retried and a re-entrant call does
      // nothing.
      injected = true;
      ((SurveyDialogFragment_GeneratedInjector) generatedComponent()).injectSurveyDialogFragment((SurveyDialogFragment) this);
    }
  }

  public Hilt_SurveyDialogFragment() {
  }

  public Hilt_SurveyDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public f_2 createComponentManager() {
    return new f_2(/* fragment= */ this);
  }

  @Override
  public final f_2 componentManager() {
    // Double-checked locking: the volatile field makes the instance visible to other threads once
    // assigned, and the second check stops two threads from both creating one.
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
    return x7.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
