/*
 * Provides an abstract Fragment base that performs Hilt field injection into
 * PreparationChargeFragment when it attaches. Each onAttach overload builds a ContextWrapper
 * around the host context once and then calls inject(). inject() asks the lazily created
 * FragmentComponentManager for its component, casts it to PreparationChargeFragmentInjector and
 * injects this instance at most once. getContext and the layout inflater hand out wrappers tied to
 * this fragment, and the default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.quabenor.solvera.heartcommon.ui.connecting;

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


public abstract class BasePreparationChargeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Declared volatile so the double-checked locking in lazyComponentManager publishes the fully
     * built manager to other threads. It is null until first use.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Monitor guarding the single creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the first injection and never reset, so later attaches skip injection.
     */
    private boolean injected = false;


    public BasePreparationChargeFragment() {
    }


    /**
     * Forwards the layout id to Fragment, which inflates it as the content view.
     */
    public BasePreparationChargeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper and reads the flag only while the wrapper is null. Later calls, including
     * a second attach, reuse the wrapper built from the first host context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Host context wrapped for this fragment. It is null until the first attach or successful
     * getContext call.
     */
    private ContextWrapper componentContext;
    /**
     * Read together with the wrapper. When true, getContext keeps returning the cached wrapper
     * after the fragment's own context is gone.
     */
    private boolean disableGetContextFix;



    /**
     * Example: before attach, super.getContext() is null and the flag is still false, so the
     * result is null. After a detach with the flag read as true, the result is the wrapper cached
     * at attach.
     */
    @Override
    public Context getContext() {
        // Without a base context this returns null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }


    /**
     * Clones the framework inflater with a wrapper around the inflater itself, so views inflated
     * through it can reach this fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the same cached manager as lazyComponentManager, typed as the broader interface.
     */
    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }


    /**
     * Called at most once, under the lock. An override changes which manager lazyComponentManager
     * caches.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Every call goes through the single cached manager, so all callers share its component.
     */
    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in as the delegate of the wrapping factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the injector call, so a reentrant call or a retry after an exception
     * does not inject again. The cast to PreparationChargeFragment throws ClassCastException for
     * any other subclass.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PreparationChargeFragmentInjector) generatedComponent()).injectPreparationChargeFragment((PreparationChargeFragment) this);
        }
    }


    /**
     * The cached wrapper is never rebuilt, so a re-attach to a different activity fails the state
     * check instead of keeping a stale context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initializeComponentContext runs, so the check sees only a wrapper from an
        // earlier attach.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * If Fragment's own onAttach(Context) forwards to the Activity overload, both paths run. The
     * null check and the injected flag keep the wrapper and the injection single.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }


    /**
     * The unsynchronized read skips the lock once the manager is set. The second read inside the
     * lock stops two threads that both saw null from each creating a manager.
     */
    public final FragmentComponentManager lazyComponentManager() {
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
