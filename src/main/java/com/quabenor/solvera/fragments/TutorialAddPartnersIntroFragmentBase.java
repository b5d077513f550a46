/*
 * Sets up Hilt dependency injection for a fragment. Attachment wraps the host context once and
 * then injects the instance, as an AddPartnersIntroFragment, through
 * TutorialAddPartnersIntroComponent. The component comes from a manager built lazily under a lock,
 * which generatedComponent and componentManager both share. The cached wrapper feeds getContext
 * and the same-activity check. Injection depends on attach having run first.
 */
package com.quabenor.solvera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TutorialAddPartnersIntroFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Stays set after detach, so re-attaching to a different activity can be detected.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so readers on the lock-free path never observe a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    /**
     * Ensures that inject, called from both attach overloads, calls the component once.
     */
    private boolean injected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public TutorialAddPartnersIntroFragmentBase() {
        injected = false;
        componentManagerLock = new Object();
    }

    public TutorialAddPartnersIntroFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
        componentManagerLock = new Object();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call wraps the context; the flag is read from that same context.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            // The second null test under the lock keeps two racing first callers from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        Context superContext = super.getContext();
        if (superContext == null && !disableGetContextFix) {
            // Returns null while detached unless the flag is set, in which case the cached wrapper
            // is returned even then.
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            TutorialAddPartnersIntroComponent hiltInjector = (TutorialAddPartnersIntroComponent) generatedComponent();
            // The instance must be an AddPartnersIntroFragment and the component must be a
            // TutorialAddPartnersIntroComponent, or ClassCastException is thrown.
            AddPartnersIntroFragment addPartnersIntroFragment = (AddPartnersIntroFragment) this;
            hiltInjector.injectTutorialAddPartnersIntroFragment(addPartnersIntroFragment);
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
}
