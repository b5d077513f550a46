/*
 * Gives EncountersPagerFragment Hilt injection on top of a BaseViewPager2NavigationFragment fixed
 * to EncountersPagerAdapter and EncounterPartnerItem. One FragmentComponentManager is built on
 * demand and kept; attaching creates the wrapped host context once and injects once, casting the
 * component to EncountersPagerFragment_GeneratedInjector. The wrapped context also backs
 * getContext, the layout inflater and the default view-model factory, so all three resolve through
 * this fragment's component.
 */
package com.quabenor.solvera.fragments.mypeople;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.quabenor.solvera.adapters.EncountersPagerAdapter;
import com.quabenor.solvera.models.EncounterPartnerItem;

/**
 * Hilt base for EncountersPagerFragment: it builds its component lazily and injects once when attached.
 */
public abstract class EncountersPagerFragmentBase extends BaseViewPager2NavigationFragment<EncountersPagerAdapter, EncounterPartnerItem> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile pairs with the lock in getComponentManager so the unlocked read sees a manager that
     * was fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * False until initializeComponentContext runs, which is why getContext returns null before the
     * first attach.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    public EncountersPagerFragmentBase() {
        super();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once along with the wrapper; it decides whether getContext still returns the
            // wrapper after detach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Before attachment there is no wrapped context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models requested by the subclass get dependencies from the component; the
        // default factory is kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((EncountersPagerFragment_GeneratedInjector) generatedComponent()).injectEncountersPagerFragment((EncountersPagerFragment)this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // An instance re-attached to the same activity passes because findActivity unwraps the
        // cached wrapper to that activity; any other activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Usually a no-op: with an activity host, super.onAttach already reached
        // onAttach(Activity), which made the wrapper and injected.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see the fragment's wrapper, not the bare inflater
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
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
