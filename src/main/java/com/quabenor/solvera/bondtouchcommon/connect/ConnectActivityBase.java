package com.quabenor.solvera.bondtouchcommon.connect;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class ConnectActivityBase extends j.c_2 implements B7.b_2 {
    /**
     * Must stay volatile: the unlocked first read in getComponentManager relies on it to see a
     * fully built manager.
     */
    private volatile y7.a_2 componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private y7.g_2 savedStateHandleHolder;

    public ConnectActivityBase() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in both constructors so inject runs as soon as a context becomes available,
        // whichever constructor was used.
        _initHiltInternal();
    }

    public ConnectActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                ConnectActivityBase.this.inject();
            }
        });
    }

    // Hands the default creation extras to the holder when the application provides components.
    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a B7.b_2; the holder then stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof B7.b_2) {
            y7.g_2 savedStateHandleHolder = getComponentManager().b();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // This guard makes inject run once even if it is called again later.
        if (!this.injected) {
            this.injected = true;
            ((ConnectActivityInjector) generatedComponent()).injectConnectActivity((ConnectActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y7.g_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Drops the creation extras so the holder keeps no reference to them after
            // destruction.
            savedStateHandleHolder.a = null;
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final y7.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public y7.a_2 createComponentManager() {
        return new y7.a_2(this);
    }

    public B7.b_2 componentManager() {
        return getComponentManager();
    }
}
