/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. Either onAttach overload first wraps
 * the host context for Hilt, then calls inject, which gets the generated component from a lazily
 * built FragmentComponentManager and passes this instance to the injector. The wrapper, the
 * manager and the injected flag are per-instance state reused by later calls. As a result,
 * getContext, layout inflation and the view-model factory all hand out Hilt-aware objects once the
 * fragment has attached.
 */
package com.quabenor.solvera.fragments.mypeople;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class MaxPartnersOverlayFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public MaxPartnersOverlayFragmentBase() {
    }

    public MaxPartnersOverlayFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The body runs only while the wrapper is null, so the first attach fixes both the wrapped
     * context and the fix flag for the life of this instance.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * The unlocked check skips the lock once a manager exists. The second check, made under the
     * lock, keeps two racing threads from each storing their own manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // The flag stays false until the first attach, so before attaching this returns null. Once
        // detached with the fix disabled, it returns the wrapper built at the earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call this, so the flag limits injection to one run. The cast
        // requires this to be a ContentFragment.
        if (!this.injected) {
            // The flag is set before the injector runs, so a later re-attach of the same instance
            // skips injection entirely.
            this.injected = true;
            ((MaxPartnersOverlayFragment_GeneratedInjector) generatedComponent()).injectMaxPartnersOverlayFragment((ContentFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On the first attach the wrapper is still null and the check passes. On a repeat attach
        // it throws IllegalStateException unless the wrapper resolves to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
