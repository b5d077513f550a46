/*
 * Hooks the fragment into Hilt dependency injection. getComponentManager lazily builds one
 * FragmentComponentManager per instance, and generatedComponent, inject and the view model factory
 * reach the component through it. On attach, the host context is wrapped once into
 * componentContext. getContext and the layout inflater then hand out that wrapper in place of the
 * plain host context. inject fills the subclass's fields at most once, so they are ready from
 * onAttach onward.
 */
package com.quabenor.heart.ui.settings;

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

public abstract class BaseHeartSettingsOverviewFragment extends Fragment implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and never cleared; onAttach(Activity) compares its activity against
   * each later host.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public BaseHeartSettingsOverviewFragment() {
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Hands out the wrapped component context instead of the plain host context.
  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so having no host gives null. Once the flag
    // has been read as true, a detached fragment keeps returning its stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Inflates views against the wrapped component context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives a new inflater over a wrapper of the original one, so views inflated here see the
    // component context.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this)
       );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Rejects attaching again to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // With no wrapper yet this is the first attach, and the check passes. Otherwise the wrapper's
    // activity must be the very same object, so attaching to a recreated activity fails with this
    // message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Manually inject this Fragment. Calling inject multiple times is idempotent.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the component call, so an injection that throws is not retried. Any
      // concrete subclass other than HeartSettingsOverviewFragment fails the cast below.
      injected = true;
      ((HeartSettingsOverviewFragmentInjector) generatedComponent()).injectHeartSettingsOverviewFragment((HeartSettingsOverviewFragment) this);
    }
  }

  public BaseHeartSettingsOverviewFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // re-check inside the lock stops two threads from each creating a manager.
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
