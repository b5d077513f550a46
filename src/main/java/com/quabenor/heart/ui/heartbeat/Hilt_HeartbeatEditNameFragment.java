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
 * Base for HeartbeatEditNameFragment. It wraps the attach context, injects once, and creates the
 * component holder lazily. The subclass must be a HeartbeatEditNameFragment, or the cast in inject
 * throws ClassCastException.
 */
public abstract class Hilt_HeartbeatEditNameFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one pass per instance, even across repeated onAttach calls.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Allows a later attach only when the kept wrapper maps through f_2.b to this same activity.
    c_2.f(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A single attach may run both overloads; the null check and the injected flag turn the repeat
    // into a no-op.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built on first attach only, so every later attach has to reuse it.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), /* fragment= */ this);
      // Fixed from the first attach context and not re-read afterwards.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When detached, this is reached only if a prior attach set the flag, so the stored wrapper
    // comes back.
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
      // Set ahead of the call, so a throwing injection is never retried and a nested call returns
      // immediately.
      injected = true;
      ((HeartbeatEditNameFragment_GeneratedInjector) generatedComponent()).injectHeartbeatEditNameFragment((HeartbeatEditNameFragment) this);
    }
  }

  public Hilt_HeartbeatEditNameFragment() {
  }

  public Hilt_HeartbeatEditNameFragment(int contentLayoutId) {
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
    // Double-checked locking: the volatile field publishes the assigned holder, and the inner
    // check prevents a second creation.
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
