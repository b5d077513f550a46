/*
 * Connects HeartSettingsLegalFragment to Hilt. The first attach creates a wrapper around the host
 * context bound to this fragment, and injection then runs once through the component from a lazily
 * built manager. getContext, onGetLayoutInflater and generatedComponent share that wrapper and
 * manager.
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

public abstract class BaseHeartSettingsLegalFragment extends Fragment implements GeneratedComponentManager {
    // Context wrapper bound to this fragment, created on first attach or context lookup.
    private ContextWrapper componentContext;

    /**
     * Volatile so that the unsynchronized first check in getOrCreateComponentManager sees the
     * manager fully built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Marked before the component call, so repeated attach callbacks skip injection.
     */
    private boolean injected = false;

    /**
     * Stays false until the wrapper is built, so getContext returns null before the first attach.
     */
    private boolean disableGetContextFix;

    public BaseHeartSettingsLegalFragment() {
        super();
    }

    public BaseHeartSettingsLegalFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The first attach always passes; later ones fail unless FragmentComponentManager.b of the existing wrapper
        // is this activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Creates the wrapper once; re-attaches keep it, and the check above limits them to the
        // same activity.
        initializeComponentContext();

        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Casts this to HeartSettingsLegalFragment for the injector, so a subclass of any other type
     * fails on its first attach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((HeartSettingsLegalFragmentInjector) this.generatedComponent()).injectHeartSettingsLegalFragment((HeartSettingsLegalFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Detached fragments have a null super context. null is returned then, unless the flag
        // disables this and the saved wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment, so views inflated from it resolve
        // through this fragment.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * The outer check avoids the lock once built; the inner check keeps racing threads from
     * creating two managers.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
