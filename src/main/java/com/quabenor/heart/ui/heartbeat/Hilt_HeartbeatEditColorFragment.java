package com.quabenor.heart.ui.heartbeat;

import B7.b_2;
import B7.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import u7.a_2;
import y7.f_2;
import y7.i_2;

/**
 * Base for HeartbeatEditColorFragment. It wraps the attach context, injects once, and creates the
 * component holder lazily. The subclass must be a HeartbeatEditColorFragment, or the cast in
 * inject throws ClassCastException.
 */
public abstract class Hilt_HeartbeatEditColorFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so members are set once per instance, even across repeated onAttach calls.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach is accepted only when the kept wrapper maps through f_2.b to this same
    // activity.
    c_2.f(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // One attach can pass through both overloads; the null check and the injected flag make the
    // repeat harmless.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created on first attach and kept for the whole lifetime of the instance.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), /* fragment= */ this);
      // Taken from the first attach context and never updated.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // While detached, this line runs only after an earlier attach set the flag, so the existing
    // wrapper is returned.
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
      // Flag is set before injecting: a failure is not retried, and re-entry returns at once.
      injected = true;
      ((HeartbeatEditColorFragment_GeneratedInjector) generatedComponent()).injectHeartbeatEditColorFragment((HeartbeatEditColorFragment) this);
    }
  }

  public Hilt_HeartbeatEditColorFragment() {
  }

  public Hilt_HeartbeatEditColorFragment(int contentLayoutId) {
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
    // Double-checked locking on a volatile field, so only one thread ever creates the holder.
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
