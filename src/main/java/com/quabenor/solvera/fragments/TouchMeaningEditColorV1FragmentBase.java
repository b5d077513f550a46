/*
 * Lazily builds a Hilt component for a Fragment subclass and injects its members on attach. Both
 * onAttach overloads wrap the host context once before calling inject, which uses the component's
 * TouchMeaningEditColorV1FragmentInjector method a single time. Contexts, the default ViewModel
 * factory and the layout inflater returned here are all tied to this fragment. The wrapper,
 * manager and injected flag are set once and persist for the instance's life.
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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Concrete subclass must be a TouchMeaningEditColorV1Fragment, because inject casts this to that
 * type.
 */
public abstract class TouchMeaningEditColorV1FragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Made once from the first non-null base context and never rebuilt; getContext and the attach
     * check both rely on it.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so a caller reading it without the lock sees a fully constructed manager.
     */
    @androidx.annotation.Nullable
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set ahead of the injector call and never cleared, so members are not injected twice, even
     * after a failure.
     */
    private boolean injected = false;

    /**
     * Remains false until the wrapper exists, so an unattached fragment gets null from getContext.
     */
    private boolean disableGetContextFix;

    public TouchMeaningEditColorV1FragmentBase() {
    }

    public TouchMeaningEditColorV1FragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null once detached, unless the get-context fix is disabled.
    @androidx.annotation.Nullable
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            // Example: after detach, a false flag returns null. A true flag skips to the existing
            // wrapper because initialization is already done.
            if (!disableGetContextFix) {
                return null;
            }
        }

        initializeComponentContext();
        return componentContext;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // A second check under the lock stops racing threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TouchMeaningEditColorV1FragmentInjector) generatedComponent()).injectTouchMeaningEditColorV1Fragment((TouchMeaningEditColorV1Fragment) this);
        }
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity.
        ContextWrapper wrappedActivity = componentContext;
        // The first attach passes with componentContext null. Any later attach must bring the same
        // activity instance that lies behind the stored wrapper.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Initialization and injection here are no-ops whenever the superclass onAttach(Context)
        // already triggered the Activity overload.
        initializeComponentContext();
        inject();
    }

    @androidx.annotation.NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment see a wrapper bound to it instead of the inflater's
        // plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
