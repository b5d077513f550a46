/*
 * Base fragment that hooks the wake-up screen into a Hilt fragment component. On attach it creates
 * a component-aware context wrapper once, then injects the concrete WakeUpFragment through
 * WakeUpInjector. The component for that injection comes from a lazily created
 * FragmentComponentManager. getContext, the inflater returned by onGetLayoutInflater and the
 * default view model factory all share that wrapper and manager, so dependencies and Hilt view
 * models resolve from this fragment's component.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup;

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

public abstract class WakeUpFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Set on the first attach and kept afterwards; onAttach uses it to reject a different host
     * activity.
     */
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    /**
     * Volatile so the unlocked first read in fragmentComponentManager never sees a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Taken from the host context when the wrapper is built; decides what getContext returns while
     * detached.
     */
    private boolean disableGetContextFix;
    /**
     * Ensures the injector runs only once, even though both onAttach overloads call inject.
     */
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with Hilt constructors are created from this
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public WakeUpFragmentBase() {
    }

    public WakeUpFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        boolean attachedToSameActivity;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // No wrapper yet means a first attach; otherwise the activity must match the wrapper's, so
        // a retained fragment re-hosted elsewhere fails the checkState below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            attachedToSameActivity = true;
        } else {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached, with the fix enabled, this returns null rather than the wrapper from a
        // previous attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public void inject() {
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            // The flag is set before injecting, so nested calls do nothing; the casts below need a
            // WakeUpFragment and a component implementing WakeUpInjector.
            this.injected = true;
            ((WakeUpInjector)generatedComponent()).injectWakeUpFragment((WakeUpFragment)this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call returns a fresh clone, so views inflated from it carry the FragmentContextWrapper context
        // rather than the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        // Called at most once per instance, inside the lock in fragmentComponentManager; a
        // subclass can override it to provide another manager.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    // Creates the component manager lazily, using double-checked locking.
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }
}
