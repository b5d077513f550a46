/*
 * Sets up Hilt dependency injection for a fragment. The first attach wraps the host context and
 * then injects the instance, as a LocationPermissionFragment, through the component from a lazily
 * built manager. generatedComponent and componentManager share that manager, created once under a
 * lock. The cached componentContext serves getContext and the same-activity check on later
 * attaches. Injection relies on attachment having happened, because the component is found through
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

public abstract class InvitationShareDataFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Built from the first attached context only; later attaches reuse it.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager published under the lock is fully visible to readers that skip
     * the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    /**
     * Set before the injector call, so repeated attaches or both onAttach overloads inject only
     * once.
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

    public InvitationShareDataFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public InvitationShareDataFragmentBase(int contentLayoutId) {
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
        // Only the first call builds the wrapper and reads the flag; later host contexts do not
        // replace it.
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
        // Wraps the default factory with Hilt's fragment factory, so Hilt can supply view models
        // and delegate the rest to the default.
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
        // Returns null while detached unless the flag is set; with the flag set, the cached
        // wrapper is returned even while detached.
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
            InvitationShareDataFragmentInjector hiltInjector = (InvitationShareDataFragmentInjector) generatedComponent();
            // The instance must be a LocationPermissionFragment, and the component must implement
            // InvitationShareDataFragmentInjector; otherwise the cast throws ClassCastException.
            LocationPermissionFragment locationPermissionFragment = (LocationPermissionFragment) this;
            hiltInjector.injectInvitationShareDataFragment(locationPermissionFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
