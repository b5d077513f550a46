/*
 * Gives a Fragment Hilt injection as a ConnectPermissionsFragment. When it attaches, it wraps the
 * host context once in a component context, stores the getContext fix flag, and injects via a
 * FragmentComponentManager made on first use. getContext returns that stored wrapper, and layout
 * inflaters are each cloned onto a new wrapper. View models come through Hilt's fragment factory.
 * A second attach to a different activity is refused by a state check.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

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

public abstract class ConnectPermissionsFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    public ConnectPermissionsFragmentBase() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ConnectPermissionsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // This runs only while no wrapper exists. The wrapper and the fix flag are therefore both
        // taken from the first host context and never replaced.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Returns the wrapped component context instead of the raw host context.
    @Override
    public Context getContext() {
        // The fragment returns null only when it is detached and the fix flag is false. With the
        // flag true, a detached fragment still hands back the wrapper cached at attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the cast and the injecting call. The second onAttach overload
        // therefore does nothing, and a non-ConnectPermissionsFragment instance would throw
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ConnectPermissionsFragmentInjector) generatedComponent()).injectConnectPermissionsFragment((ConnectPermissionsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Calling super.onAttach first makes super.getContext() valid. Building the wrapper before
        // inject lets injection use the component context.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every inflater is cloned over a fresh FragmentContextWrapper holding this fragment, not over the shared
        // componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Inside the lock the field is checked again, so two racing threads build only
                    // one manager. The volatile field publishes it to both.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean attachedToSameActivity = true;
        // A null wrapper means this is the first attach, so it passes. Otherwise the wrapper's
        // activity must be the same instance as the new one, or the check below throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public GeneratedComponentManager componentManager() {
        // Returns the same manager as getComponentManager, typed as the interface.
        return getComponentManager();
    }
}
