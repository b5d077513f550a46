/*
 * Adds Hilt injection to a bottom sheet dialog fragment; inject casts this to NoDevicesFragment,
 * so only that subclass can be injected. On attach it wraps the host context in a fragment-scoped
 * ContextWrapper and then injects once, through the component manager that is built lazily.
 * getContext and onGetLayoutInflater hand out that wrapper. The default view model factory is
 * wrapped so that Hilt view models can be created.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltConnectBottomSheetBase extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in componentManagerInternal sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from Hilt's flag when the wrapper is first set up and false until then, so getContext
     * yields null before attach.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    public HiltConnectBottomSheetBase() {}

    /**
     * Constructor for layout id.
     *
     * @param contentLayoutId layout resource id.
     */
    public HiltConnectBottomSheetBase(
            int contentLayoutId
    ) {
        super(contentLayoutId);
    }

    /**
     * Get the component manager used for this fragment; this is for providing access to the
     * generated component.
     */
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When there is no host context, as before attach or after detach, this returns null
        // instead of the old wrapper, unless the flag turned the check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Built only once; a later attach keeps this wrapper, and onAttach(Activity) requires
            // it to wrap the same activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix
                    .isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the call, so a nested or repeated inject does nothing.
            injected = true;
            ((ConnectSetupBottomFragmentInjector) generatedComponent()).injectConnectSetupBottomFragment(
                    (NoDevicesFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach because the wrapper is still null; throws
        // IllegalStateException if an earlier attach wrapped a different activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking: the retest inside the lock keeps two racing threads from each
        // creating a manager.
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
