/*
 * Dagger members injector that puts a location sync helper into a
 * LocationUpdatesBroadcastReceiver. injectMembers fetches a helper from the provider on each call
 * and hands it to the static injectLocationSyncHelper, which writes the receiver's field directly.
 */
package com.quabenor.solvera.services;

import com.quabenor.solvera.helpers.LocationSyncHelper;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocationUpdatesMembersInjector implements MembersInjector<LocationUpdatesBroadcastReceiver> {
    /**
     * Asked on every injectMembers call; whether receivers share one helper is decided by the
     * provider's binding.
     */
    private final Provider<LocationSyncHelper> locationSyncHelperProvider;

    public LocationUpdatesMembersInjector(Provider<LocationSyncHelper> provider) {
        this.locationSyncHelperProvider = provider;
    }

    public static MembersInjector<LocationUpdatesBroadcastReceiver> create(Provider<LocationSyncHelper> provider) {
        return new LocationUpdatesMembersInjector(provider);
    }

    public static void injectLocationSyncHelper(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver, LocationSyncHelper locationSyncHelper) {
        locationUpdatesBroadcastReceiver.locationSyncHelper = locationSyncHelper;
    }

    public void injectMembers(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver) {
        injectLocationSyncHelper(locationUpdatesBroadcastReceiver, this.locationSyncHelperProvider.get());
    }
}
