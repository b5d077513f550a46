package com.quabenor.solvera.bondtouchcommon.connect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ConnectSearchingFragmentApi25Base extends Fragment implements B7.b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager never sees a half-built manager.
     */
    private volatile y7.f_2 componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    public ConnectSearchingFragmentApi25Base() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ConnectSearchingFragmentApi25Base(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Built once and never cleared; the flag is read from the same first host context.
        if (this.componentContext == null) {
            this.componentContext = new y7.i_2(super.getContext(), this);
            this.disableGetContextFix = u7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Returns the wrapped component context instead of the raw host context.
    @Override
    public Context getContext() {
        // While detached with the flag unset this returns null; the flag can only be true once a
        // wrapper exists, and that wrapper is then returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call inject; this flag keeps injection to a single run.
        if (!this.injected) {
            this.injected = true;
            ((ConnectSearchingFragmentApi25Injector) generatedComponent()).injectConnectSearchingFragmentApi25((DeviceScanFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every inflater is cloned over a fresh y7.i_2 holding this fragment, not over the shared
        // componentContext.
        return onGetLayoutInflater.cloneInContext(new y7.i_2(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final y7.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y7.f_2 createComponentManager() {
        return new y7.f_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean attachedToSameActivity = true;
        // A wrapper left from an earlier attach whose activity differs makes the check below fail,
        // since the wrapper is never rebuilt.
        if (contextWrapper != null && y7.f_2.b(contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        B7.c_2.f(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public B7.b_2 componentManager() {
        return getComponentManager();
    }
}
