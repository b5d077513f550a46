package com.quabenor.solvera;

import android.app.Application;

import y7.d_2;

public abstract class HiltBaseApplication extends Application implements B7.b_2 {
    
    private boolean injected = false;
    
    /**
     * The supplier defers building the component until it is first requested, and passes this
     * application as its context.
     */
    private final d_2 componentManager =
        new d_2(new y7.e_2() {
            @Override
            public Object get() {
                return DaggerSolveRaComponent.builder()
                        .applicationContextModule(new z7.a_2(HiltBaseApplication.this))
                        .build();
            }
        });
    
    /**
     * Returns the component manager of this application.
     */
    public B7.b_2 componentManager() {
        return applicationComponentManager();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate. The injected flag keeps later calls from injecting
        // twice.
        hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((SolveRaApplicationInjector) generatedComponent()).injectSolveRaApplication(((SolveRaApplication) this));
        }
    }

    public final d_2 applicationComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }
}
