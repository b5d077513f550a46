/*
 * Sets up Hilt dependency injection for a fragment. When attached, it wraps the host context once
 * and injects the concrete TouchMeaningSelectFragment through the component that a lazily created
 * manager supplies. generatedComponent and componentManager go through one manager, created under
 * a lock. The cached componentContext backs getContext, the inflater and the host check. inject
 * must follow attachment, because the component comes from the host activity.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TouchMeaningSelectFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Kept for the fragment's lifetime, even across detach, so onAttach can confirm that the host
     * activity has not changed.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so a manager assigned under the lock is safely seen by threads that never lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    /**
     * Set first in inject, so both onAttach overloads together still cause only one injection.
     */
    private boolean injected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public TouchMeaningSelectFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public TouchMeaningSelectFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
        componentManagerLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: after the manager exists, callers return it without ever
            // taking the lock.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps on each call so inflated views see this fragment's context wrapper and not just
        // the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        // With the flag off, a null host context gives null; with it on, the old wrapper is handed
        // back.
        if (superContext == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException unless the component implements this injector and
            // the instance is a TouchMeaningSelectFragment.
            TouchMeaningSelectFragment_GeneratedInjector hiltInjector = (TouchMeaningSelectFragment_GeneratedInjector) generatedComponent();
            TouchMeaningSelectFragment touchMeaningSelectFragment = (TouchMeaningSelectFragment) this;
            hiltInjector.injectTouchMeaningSelectFragment(touchMeaningSelectFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
