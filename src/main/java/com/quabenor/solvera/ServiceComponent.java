/*
 * Declares the service-scoped component as an abstract class that injects BleBondService, the
 * geofence job service and MessagingService, each through one interface it implements. A service
 * gets it by passing itself to the builder's service method and calling build, then casting the
 * resulting Hilt ServiceComponent to reach these inject methods.
 */
package com.quabenor.solvera;

import android.app.Service;

import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.bluetooth.BleBondServiceInjector;
import com.quabenor.solvera.services.GeofenceServiceComponent;
import com.quabenor.solvera.services.GeofenceTransitionsJobIntentService;
import com.quabenor.solvera.services.MessagingComponent;
import com.quabenor.solvera.services.MessagingService;

public abstract class ServiceComponent
implements BleBondServiceInjector, GeofenceServiceComponent, MessagingComponent,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

    /**
     * service() returns the builder for chaining, and build yields dagger.hilt.android.components.ServiceComponent.
     * ApplicationComponent.serviceComponentBuilder returns the type this builder extends.
     */
    public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * The service must be bound before build(), or Dagger's builder rejects the build.
         */
        @Override
        dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);

        @Override
        dagger.hilt.android.components.ServiceComponent build();
    }

    /**
     * These overrides add no members; they restate methods of BleBondServiceInjector,
     * GeofenceServiceComponent and MessagingComponent on this class.
     */
    @Override
    public abstract void injectBleBondService(BleBondService bleBondService);

    @Override
    public abstract void injectGeofenceTransitionsJobIntentService(
            GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService);

    @Override
    public abstract void injectMessagingService(MessagingService messagingService);
}
