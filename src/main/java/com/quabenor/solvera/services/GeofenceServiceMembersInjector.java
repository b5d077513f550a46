package com.quabenor.solvera.services;

import com.quabenor.solvera.helpers.LocationSyncHelper;

/**
 * Fills mLocationSyncHelper, which must stay non-private so this class can set it.
 */
public final class GeofenceServiceMembersInjector implements q7.b_2<GeofenceTransitionsJobIntentService> {
    private final C7.e_2<LocationSyncHelper> mLocationSyncHelperProvider;

    public GeofenceServiceMembersInjector(C7.e_2<LocationSyncHelper> provider) {
        this.mLocationSyncHelperProvider = provider;
    }

    public static q7.b_2<GeofenceTransitionsJobIntentService> create(C7.e_2<LocationSyncHelper> provider) {
        return new GeofenceServiceMembersInjector(provider);
    }

    public static void injectMLocationSyncHelper(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService, LocationSyncHelper locationSyncHelper) {
        geofenceTransitionsJobIntentService.mLocationSyncHelper = locationSyncHelper;
    }

    public void injectMembers(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
        // Takes a fresh value from the provider on every call.
        injectMLocationSyncHelper(geofenceTransitionsJobIntentService, this.mLocationSyncHelperProvider.get());
    }
}
