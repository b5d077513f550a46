/*
 * Sets up Hilt dependency injection for a fragment. Attaching creates a context wrapper once, then
 * injects the concrete InvitationSuccessFragment through the component that a lazily created
 * manager resolves. One manager, built under a lock on first use, backs both generatedComponent
 * and componentManager. getContext, onGetLayoutInflater and the host check work from that cached
 * wrapper. inject can only succeed after attach, because the component comes from the host.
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

public abstract class InvitationSuccessFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Survives detach, so onAttach can compare the old host activity with the new one.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    /**
     * Guards against a second injection when both attach overloads run or the fragment is
     * re-attached.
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

    public InvitationSuccessFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public InvitationSuccessFragmentBase(int contentLayoutId) {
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
        // Only the first call creates the wrapper and records the flag from that same context.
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
            // The lock is taken only while the manager is still null; the inner test keeps a
            // second thread that was waiting from replacing the first manager.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call produces a fresh wrapper so that views inflated here can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        // While detached with the flag off, this returns null rather than the stale cached
        // wrapper.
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
            // Casts throw ClassCastException unless the component implements
            // InvitationSuccessFragmentInjector and the instance is an InvitationSuccessFragment.
            InvitationSuccessFragmentInjector hiltInjector = (InvitationSuccessFragmentInjector) generatedComponent();
            InvitationSuccessFragment invitationSuccessFragment = (InvitationSuccessFragment) this;
            hiltInjector.injectInvitationSuccessFragment(invitationSuccessFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
