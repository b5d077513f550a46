package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import u7.a_2;

/**
 * Base for ConsentParentConcededFragment. inject() casts this to that type.
 */
public abstract class HiltConsentParentConcededFragment extends Fragment implements B7.b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in lazyComponentManager sees a fully built manager.
     */
    private volatile y7.f_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from the first context only, when initializeComponentContext builds the wrapper.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public y7.f_2 createComponentManager() {
        return new y7.f_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first, so attaching through both onAttach overloads injects once.
            this.injected = true;
            ((ConsentParentConcededFragmentInjector) generatedComponent()).injectConsentParentConcededFragment((ConsentParentConcededFragment) this);
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public B7.b_2 componentManager() {
        return lazyComponentManager();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapped around this fragment instead of only the
        // host's context.
        return onGetLayoutInflater.cloneInContext(new y7.i_2(onGetLayoutInflater, this));
    }

    public final y7.f_2 lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so concurrent callers end up sharing one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public HiltConsentParentConcededFragment() {
    }

    public HiltConsentParentConcededFragment(int layoutId) {
        super(layoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built once. Later calls, including a detached getContext with the fix disabled,
            // reuse this wrapper.
            this.componentContext = new y7.i_2(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = false;
        // True on the first attach, or when the existing wrapper resolves through y7.f_2.b to this
        // activity. A retained fragment reattached elsewhere fails.
        if (this.componentContext == null || y7.f_2.b(this.componentContext) == activity) {
            sameContext = true;
        }
        B7.c_2.f(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
