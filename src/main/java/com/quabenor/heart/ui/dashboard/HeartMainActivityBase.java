package com.quabenor.heart.ui.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for HeartMainActivity. It injects members once, when the context-available listener fires,
 * never from the constructor itself.
 */
public abstract class HeartMainActivityBase
extends j.c_2
implements B7.b_2 {
    private final Object componentManagerLock = new Object();
    private volatile y7.a_2 componentManager;
    private boolean injected = false;
    private y7.g_2 savedStateHandleHolder;

    public HeartMainActivityBase() {
        // The listener is registered during construction, so it is in place before any context is
        // delivered.
        this._initHiltInternal();
    }

    public HeartMainActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    // Injects as soon as a context becomes available.
    private void _initHiltInternal() {
        f.b_2 listener = new f.b_2(){

            @Override
            public void onContextAvailable(Context context) {
                HeartMainActivityBase.this.inject();
            }
        };
        this.addOnContextAvailableListener(listener);
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application implements B7.b_2. Otherwise it stays
        // null, which onDestroy allows for.
        if (this.getApplication() instanceof B7.b_2) {
            this.savedStateHandleHolder = this.lazyComponentManager().b();
            // Creation extras are stored only when the holder's a() check passes.
            if (this.savedStateHandleHolder.a()) {
                this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    public B7.b_2 componentManager() {
        return this.lazyComponentManager();
    }

    public y7.a_2 createComponentManager() {
        return new y7.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            HeartMainActivityInjector heartMainActivityInjector = (HeartMainActivityInjector)this.generatedComponent();
            heartMainActivityInjector.injectHeartMainActivity((HeartMainActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the stored extras once the activity is destroyed. A null holder means nothing was
        // ever stored.
        y7.g_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    public final y7.a_2 lazyComponentManager() {
        // Double-checked locking. The volatile field lets other threads see the manager once it is
        // published.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
