package com.quabenor.heart.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import B7.b_2;
import B7.c_2;
import u7.a_2;
import y7.f_2;
import y7.i_2;

/**
 * Base for WalkthroughPagerFragment. It wraps the attach context, sets members once, and creates
 * the component holder lazily. The subclass must be a WalkthroughPagerFragment, or the cast in
 * inject throws ClassCastException.
 */
public abstract class Hilt_WalkthroughPagerFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single pass per instance, even across repeated onAttach calls.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A later attach is allowed only if the wrapper from the first one maps through f_2.b to this
    // very activity.
    c_2.f(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // One attach may enter both overloads; the wrapper null check and the injected flag turn the
    // second pass into a no-op.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created once on first attach and kept for the instance's lifetime.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), /* fragment= */ this);
      // Taken from the first attach context only.
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  // While detached, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When detached, this line is reached only if an earlier attach set the flag, so the existing
    // wrapper comes back.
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
      // Flag is set first: if injection throws, it is not attempted again, and a nested call
      // returns at once.
      injected = true;
      ((WalkthroughPagerFragment_GeneratedInjector) generatedComponent()).injectWalkthroughPagerFragment((WalkthroughPagerFragment) this);
    }
  }

  public Hilt_WalkthroughPagerFragment() {
  }

  public Hilt_WalkthroughPagerFragment(int contentLayoutId) {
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
    // Double-checked locking on a volatile field: threads either see a fully assigned holder or
    // take the lock, and only one creates it.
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
