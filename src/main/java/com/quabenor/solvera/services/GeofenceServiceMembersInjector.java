/*
 * Dagger members injector that sets the location sync helper field on a
 * GeofenceTransitionsJobIntentService. injectMembers asks the provider for a helper on each call
 * and writes it through the static injectMLocationSyncHelper, which assigns the package-private
 * field directly.
 */
package com.quabenor.solvera.services;

import com.quabenor.solvera.helpers.LocationSyncHelper;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GeofenceServiceMembersInjector implements MembersInjector<GeofenceTransitionsJobIntentService> {
    /**
     * Queried on every injectMembers call, so whether instances are shared depends on the
     * provider's binding.
     */
    private final Provider<LocationSyncHelper> mLocationSyncHelperProvider;

    public GeofenceServiceMembersInjector(Provider<LocationSyncHelper> provider) {
        this.mLocationSyncHelperProvider = provider;
    }

    public static MembersInjector<GeofenceTransitionsJobIntentService> create(Provider<LocationSyncHelper> provider) {
        return new GeofenceServiceMembersInjector(provider);
    }

    public static void injectMLocationSyncHelper(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService, LocationSyncHelper locationSyncHelper) {
        geofenceTransitionsJobIntentService.mLocationSyncHelper = locationSyncHelper;
    }

    public void injectMembers(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
        injectMLocationSyncHelper(geofenceTransitionsJobIntentService, this.mLocationSyncHelperProvider.get());
    }
}
