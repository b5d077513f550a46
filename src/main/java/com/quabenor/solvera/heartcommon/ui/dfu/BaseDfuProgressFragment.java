package com.quabenor.solvera.heartcommon.ui.dfu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import y7.f_2;
import y7.i_2;

/**
 * inject() casts this to DfuProgressFragment, so any other subclass fails with ClassCastException.
 */
public abstract class BaseDfuProgressFragment extends Fragment implements B7.b_2 {
    /**
     * Volatile and double-checked in lazyComponentManager, so it is created once and every thread
     * sees it fully built.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting: injection runs at most once even though both onAttach overloads call
     * it, and it is not retried if it throws.
     */
    private boolean injected = false;


    public BaseDfuProgressFragment() {
    }


    public BaseDfuProgressFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs once per instance; later attaches keep the first wrapper and the flag read from the
     * first base context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new i_2(super.getContext(), this);
            disableGetContextFix = u7.a_2.a(super.getContext());
        }
    }

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;



    @Override
    public Context getContext() {
        // Without a base context this returns null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With the flag set, the wrapper from the first attach is still returned after detach.
        initializeComponentContext();
        return componentContext;
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    public B7.b_2 componentManager() {
        return lazyComponentManager();
    }


    /**
     * Called at most once per instance, through lazyComponentManager.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((DfuProgressFragmentInjector) generatedComponent()).injectDfuProgressFragment((DfuProgressFragment) this);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext fills it, so null means first attach; otherwise
        // the activity must match the first one.
        ContextWrapper componentContext = this.componentContext;
        B7.c_2.f(componentContext == null
                        || f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }


    public final f_2 lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

}
