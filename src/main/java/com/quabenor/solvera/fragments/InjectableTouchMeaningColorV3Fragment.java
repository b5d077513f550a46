/*
 * Attaches a TouchMeaningEditColorV3Fragment to a Hilt fragment component when the fragment is
 * attached. Both onAttach overloads first build a context wrapper bound to this fragment, then
 * call inject, which casts the component of a lazily created manager to
 * TouchMeaningEditColorV3FragmentInjector and passes this fragment in once. getContext and a
 * cloned inflater hand out wrapped contexts, and Hilt's fragment factory supplies ViewModels with
 * the superclass factory as fallback.
 */
package com.quabenor.solvera.fragments;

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

/**
 * Base for TouchMeaningEditColorV3Fragment. inject() casts this to that type, so any other subclass
 * fails with ClassCastException on attach.
 */
public abstract class InjectableTouchMeaningColorV3Fragment extends Fragment
        implements GeneratedComponentManager
{

    /**
     * Built on first use by componentManagerInternal; volatile so threads skipping the lock see a
     * complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    /**
     * Read once from the host context when the wrapper is built, never refreshed.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    // Same constructors as the super class
    public InjectableTouchMeaningColorV3Fragment() { }
    public InjectableTouchMeaningColorV3Fragment(int contentLayoutId) { super(contentLayoutId); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Runs after super.onAttach, so super.getContext() is already set when the wrapper is
        // built.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // On a reattach to the same activity this keeps the existing wrapper, since it only builds
        // one while the field is null.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            // Example: before the first attach the flag is false and the host context null, so
            // null is returned; after detach the old wrapper is returned only when the fix was
            // read as disabled.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext(); calling the override here would re-enter this method
            // without end.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this Fragment through the generated component, at most once.
     */
    public void inject() {
        if (!injected) {
            // Flag set before the call, so repeated onAttach calls inject once and a throwing call
            // is not retried.
            injected = true;
            ((TouchMeaningEditColorV3FragmentInjector) generatedComponent()).injectTouchMeaningEditColorV3Fragment((TouchMeaningEditColorV3Fragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public final FragmentComponentManager componentManagerInternal() {
        if (componentManager == null) {
            // Second check under the lock stops two threads from each creating a manager.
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
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }
}
