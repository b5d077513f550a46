/*
 * Sets up Hilt dependency injection for a fragment. Attaching builds a context wrapper and then
 * injects the concrete InvitationSelectPartnerColorFragment through the component that the lazily
 * built manager returns. The manager is created under a lock and shared by generatedComponent and
 * componentManager. The cached componentContext is shared by getContext, onAttach and the host
 * check. Injection needs attachment first, because the component is resolved from the host.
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

public abstract class InvitationSelectPartnerColorFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Built from the first attached context and kept after detach, so later attaches can compare
     * it with their activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that threads taking the lock-free fast path in lazyComponentManager see a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag limits injection to one pass per instance.
     */
    private boolean injected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Example: the fragment is attached to activity A, detached, then attached to activity B.
        // componentContext still wraps A, so findActivity returns A, which differs from B, and
        // checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public InvitationSelectPartnerColorFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public InvitationSelectPartnerColorFragmentBase(int contentLayoutId) {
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
        // The outer test skips the lock once a manager exists. The inner test stops two threads
        // that both saw null from each creating a manager.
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
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        // Before the first attach, or after detach while the flag is off, this returns null as a
        // plain fragment would, instead of the cached wrapper.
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
            // Throws ClassCastException if the component does not implement this injector, or if
            // the instance is not an InvitationSelectPartnerColorFragment.
            InvitationSelectPartnerColorFragment_GeneratedInjector hiltInjector = (InvitationSelectPartnerColorFragment_GeneratedInjector) generatedComponent();
            InvitationSelectPartnerColorFragment invitationSelectPartnerColorFragment = (InvitationSelectPartnerColorFragment) this;
            hiltInjector.injectInvitationSelectPartnerColorFragment(invitationSelectPartnerColorFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
