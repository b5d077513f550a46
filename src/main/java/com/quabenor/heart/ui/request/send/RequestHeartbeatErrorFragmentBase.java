package com.quabenor.heart.ui.request.send;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects the subclass once on attach and hands out a context and inflater wrapped with this
 * fragment.
 */
public abstract class RequestHeartbeatErrorFragmentBase extends Fragment implements B7.b_2 {
    // Context wrapper bound to this fragment, created on first attach or context lookup.
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked lock below never hands another thread a half-built object.
     */
    private volatile y7.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private boolean disableGetContextFix;

    public RequestHeartbeatErrorFragmentBase() {
        super();
    }

    public RequestHeartbeatErrorFragmentBase(final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The first attach always passes; later ones fail unless y7.f_2.b of the existing wrapper
        // is this activity.
        B7.c_2.f(componentContext == null || y7.f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Must follow super.onAttach: super.getContext() is null until the fragment is attached.
        initializeComponentContext();

        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        initializeComponentContext();

        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new y7.i_2(super.getContext(), this);
            disableGetContextFix = u7.a_2.a(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Set first, so a nested call returns at once and a failed injection is not retried.
            injected = true;
            ((RequestHeartbeatErrorFragmentInjector) this.generatedComponent()).injectRequestHeartbeatErrorFragment((RequestHeartbeatErrorFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // The flag starts false, so before the first attach this returns null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(new y7.i_2(original, this));
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public y7.f_2 createComponentManager() {
        return new y7.f_2(this);
    }

    public B7.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    public final y7.f_2 getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
