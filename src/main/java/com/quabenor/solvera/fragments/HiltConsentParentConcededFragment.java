/*
 * Abstract Hilt base that injects a ConsentParentConcededFragment through
 * ConsentParentConcededFragmentInjector on attach. Both onAttach overloads build componentContext
 * from the host context before calling inject. inject gets the component from a
 * FragmentComponentManager created lazily under componentManagerLock. Only the Activity overload
 * checks that a repeat attach comes from the same activity. The wrapper, the manager and the
 * injected flag are kept for the life of the instance.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltConsentParentConcededFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the lock-free read in lazyComponentManager sees a fully constructed manager
     * once another thread has set it.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Initialized at its declaration, so both constructors get a lock before any method can run.
     */
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Guards inject. Once true it is never reset, so members are injected at most once per
     * instance.
     */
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
        // While detached this line is reached only if the flag is true, which needs an earlier
        // initialization, so the existing wrapper is returned.
        initializeComponentContext();
        return this.componentContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before the component call. The cast that follows throws ClassCastException
            // unless the component implements the injector and this instance is a
            // ConsentParentConcededFragment.
            this.injected = true;
            ((ConsentParentConcededFragmentInjector) generatedComponent()).injectConsentParentConcededFragment((ConsentParentConcededFragment) this);
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads run this pair. The null check and the injected flag keep a second run
        // during the same attach from repeating work.
        initializeComponentContext();
        inject();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater's own context is wrapped, so views it inflates get a context tied to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads that both saw null still create
                // just one manager.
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
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context used for the wrapper, and only on this first pass.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = false;
        // True on the first attach, or when the existing wrapper resolves through FragmentComponentManager.findActivity to this
        // activity. A retained fragment reattached elsewhere fails.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Comes after the precondition, so an attach from a different activity throws before
        // injection happens.
        initializeComponentContext();
        inject();
    }
}
