/*
 * Base application that builds the app-wide Hilt component and injects the application before the
 * platform's onCreate continues. The component comes from a supplier that builds SolveRaComponent
 * with the application as its context module. generatedComponent and componentManager both reach
 * it through the one final manager.
 */
package com.quabenor.solvera;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
    
    /**
     * Makes hiltInternalInject a no-op after its first run.
     */
    private boolean injected = false;
    
    /**
     * Built once per application instance. The supplier runs only when the manager is asked for
     * its component.
     */
    private final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return SolveRaComponent.builder()
                        .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this))
                        .build();
            }
        });
    
    /**
     * Returns the component manager of this application.
     */
    public GeneratedComponentManager<Object> componentManager() {
        return applicationComponentManager();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before anything that
        // super.onCreate may trigger.
        hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((SolveRaApplicationInjector) generatedComponent()).injectSolveRaApplication(((SolveRaApplication) this));
        }
    }

    public final ApplicationComponentManager applicationComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }
}
