/*
 * Supplies Hilt injection for a fragment: the first attach wraps the host context and injects the
 * concrete DashboardHeartFragment via the DashboardHeartFragmentInjector component, which comes
 * from a FragmentComponentManager created lazily and only once. The wrapper is then returned from
 * getContext and used for inflation, and view models are built by Hilt's fragment factory around
 * the default one.
 */
package com.quabenor.heart.ui.dashboard;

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


public abstract class DashboardHeartFragmentBase
extends Fragment
implements GeneratedComponentManager {
    /**
     * Holds the host context's setting from the first wrapper build; false before that.
     */
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Once true, inject returns immediately, so attaching again does not re-inject fields.
     */
    private boolean injected = false;

    public DashboardHeartFragmentBase() {
    }

    public DashboardHeartFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        Context context;
        // Only the first call builds the wrapper; later calls keep it, which is what
        // onAttach(Activity) relies on to detect a host change.
        if (this.componentContext == null) {
            context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless disableGetContextFix is true, in which case
        // the previously built wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips before injection, so an exception from the component leaves the
            // fragment marked injected.
            this.injected = true;
            DashboardHeartFragmentInjector dashboardHeartFragmentInjector = (DashboardHeartFragmentInjector)this.generatedComponent();
            dashboardHeartFragmentInjector.injectDashboardHeartFragment((DashboardHeartFragment)this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean attachedToSameActivity;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // True when nothing was wrapped yet or the wrapper's activity is this same instance; a
        // different activity fails checkState below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        } else {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Gives views inflated here the fragment's Hilt context wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Unlocked fast path once set; the locked recheck keeps concurrent first calls from
        // creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
