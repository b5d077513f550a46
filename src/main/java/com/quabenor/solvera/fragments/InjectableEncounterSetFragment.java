package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for EncounterSetFragment. inject() casts this to that type, so any other subclass fails
 * with ClassCastException on attach.
 */
public abstract class InjectableEncounterSetFragment extends Fragment
        implements B7.b_2
{

    private volatile y7.f_2 componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private boolean injected = false;

    // Same constructors as the super class
    public InjectableEncounterSetFragment() { }
    public InjectableEncounterSetFragment(int contentLayoutId) { super(contentLayoutId); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity.
        B7.c_2.f(
                componentContext == null
                        || y7.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // When both onAttach overloads run for one attach, the second call finds the wrapper built
        // and the injection done.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a y7.i_2 built from the inflater and this fragment as their
        // context.
        return inflater.cloneInContext(new y7.i_2(inflater, this));
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless disableGetContextFix was set when the wrapper
        // was first built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new y7.i_2(super.getContext(), this);
            // Read once, from the first attached context; later attaches keep this value and the
            // same wrapper.
            disableGetContextFix = u7.a_2.a(super.getContext());
        }
    }

    /**
     * Injects this Fragment through the generated component, at most once.
     */
    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated onAttach never injects twice and a throwing
            // injection is not retried.
            injected = true;
            ((EncounterSetFragment_GeneratedInjector) generatedComponent()).injectEncounterSetFragment((EncounterSetFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public final y7.f_2 componentManagerInternal() {
        if (componentManager == null) {
            // The lock is taken only until the manager exists, so createComponentManager() runs
            // once per instance.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /***
     * Creates the component manager. This method can be overridden by subclasses.
     */
    public y7.f_2 createComponentManager() {
        return new y7.f_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public B7.b_2 componentManager() {
        return componentManagerInternal();
    }
}
