package com.quabenor.solvera.services;

import com.quabenor.solvera.helpers.LocationSyncHelper;

/**
 * Fills locationSyncHelper, which must stay non-private so this class can assign it.
 */
public final class LocationUpdatesMembersInjector implements q7.b_2<LocationUpdatesBroadcastReceiver> {
    private final C7.e_2<LocationSyncHelper> locationSyncHelperProvider;

    public LocationUpdatesMembersInjector(C7.e_2<LocationSyncHelper> provider) {
        this.locationSyncHelperProvider = provider;
    }

    public static q7.b_2<LocationUpdatesBroadcastReceiver> create(C7.e_2<LocationSyncHelper> provider) {
        return new LocationUpdatesMembersInjector(provider);
    }

    public static void injectLocationSyncHelper(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver, LocationSyncHelper locationSyncHelper) {
        locationUpdatesBroadcastReceiver.locationSyncHelper = locationSyncHelper;
    }

    public void injectMembers(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver) {
        // Takes a new value from the provider on each call.
        injectLocationSyncHelper(locationUpdatesBroadcastReceiver, this.locationSyncHelperProvider.get());
    }
}
