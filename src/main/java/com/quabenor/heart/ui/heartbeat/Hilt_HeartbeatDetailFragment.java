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
 * Base for HeartbeatDetailFragment. It wraps the attach context, sets members once, and creates
 * the component holder lazily. The subclass must be a HeartbeatDetailFragment, or the cast in
 * inject throws ClassCastException.
 */
public abstract class Hilt_HeartbeatDetailFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures members are set at most once, even across repeated onAttach calls.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A later attach must come from the same activity that the kept wrapper maps to through f_2.b.
    c_2.f(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run for one attach; the null check and the injected flag make the second
    // pass do nothing.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built on first attach only and never replaced.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), /* fragment= */ this);
      // Based solely on the context of the first attach.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // A detached fragment gets here only if the flag was set on an earlier attach, so the stored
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
      // Marked before the call, so a throwing injection is not repeated and a nested call returns
      // immediately.
      injected = true;
      ((HeartbeatDetailFragment_GeneratedInjector) generatedComponent()).injectHeartbeatDetailFragment((HeartbeatDetailFragment) this);
    }
  }

  public Hilt_HeartbeatDetailFragment() {
  }

  public Hilt_HeartbeatDetailFragment(int contentLayoutId) {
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
    // Double-checked locking: the volatile read skips the lock once the holder exists, and the
    // inner check lets only one thread create it.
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
