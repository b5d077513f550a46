/*
 * Sets up Hilt dependency injection for a fragment. On attach it wraps the host context once and
 * then injects the concrete InvitationSelectPartnerIconFragment through the component that the
 * lazily created manager resolves. generatedComponent and componentManager share one manager,
 * built under a lock on first use. getContext and the layout inflater hand out context wrappers
 * tied to this fragment. Attach must come first, because inject reads a component that depends on
 * the host.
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

public abstract class InvitationSelectPartnerIconFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Kept after detach, which lets onAttach detect that a retained fragment has been moved to a
     * different activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Taken from the first attached context; when set, getContext keeps returning the cached
     * wrapper even after super.getContext becomes null.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag makes every call after the first a no-op.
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

    public InvitationSelectPartnerIconFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public InvitationSelectPartnerIconFragmentBase(int contentLayoutId) {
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
            // Double-checked locking: only the first caller that finds the field null under the
            // lock builds the manager.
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
        // Wraps the inflater on each call so that views inflated for this fragment get a context
        // tied to it rather than to the activity alone.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        // With the flag off, a null host context yields null, so callers see detachment instead of
        // a stale wrapper.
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
            // Each cast throws ClassCastException if the component is not this injector or the
            // instance is not an InvitationSelectPartnerIconFragment.
            InvitationSelectPartnerIconFragmentInjector hiltInjector = (InvitationSelectPartnerIconFragmentInjector) generatedComponent();
            InvitationSelectPartnerIconFragment invitationSelectPartnerIconFragment = (InvitationSelectPartnerIconFragment) this;
            hiltInjector.injectInvitationSelectPartnerIconFragment(invitationSelectPartnerIconFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
