/*
 * Fills three fields of a DashboardActivity from providers. The constructor or create stores the
 * providers, and injectMembers asks each one for a value only when it runs. Each value is written
 * through the matching static setter, and those setters can also be called on their own with a
 * ready value.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashboardActivityMembersInjector implements MembersInjector<DashboardActivity> {
    /**
     * Providers are held instead of values, so nothing is obtained until injectMembers runs.
     */
    private final Provider<LocationSyncHelper> locationSyncHelperProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<PasscodeManager> privateSpaceHelperProvider;

    public DashboardActivityMembersInjector(Provider<LocationSyncHelper> locationSyncHelperProvider
            , Provider<NotificationHelper> notificationHelperProvider, Provider<PasscodeManager>
            privateSpaceHelperProvider) {
        this.locationSyncHelperProvider = locationSyncHelperProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.privateSpaceHelperProvider = privateSpaceHelperProvider;
    }

    /**
     * Calls get() on every provider each time it runs, in location, notification, passcode order,
     * so a provider that throws leaves the later fields unchanged; whether a repeat call reuses
     * instances depends on the providers.
     */
    public void injectMembers(DashboardActivity instance) {
        injectLocationSyncHelper(instance, locationSyncHelperProvider.get());
        injectNotificationHelper(instance, notificationHelperProvider.get());
        injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
    }

    /**
     * Same as the constructor, but typed as MembersInjector so callers depend only on that
     * interface.
     */
    public static MembersInjector<DashboardActivity> create(Provider<LocationSyncHelper> locationSyncHelperProvider
            , Provider<NotificationHelper> notificationHelperProvider, Provider<PasscodeManager>
            privateSpaceHelperProvider) {
        return new DashboardActivityMembersInjector(locationSyncHelperProvider,
                notificationHelperProvider, privateSpaceHelperProvider);
    }

    public static void injectLocationSyncHelper(DashboardActivity instance, LocationSyncHelper
            locationSyncHelper) {
        // A plain field write from another class, so the field cannot be private in
        // DashboardActivity; each call overwrites the previous value.
        instance.locationSyncHelper = locationSyncHelper;
    }

    public static void injectNotificationHelper(DashboardActivity instance,
                                                NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectPrivateSpaceHelper(DashboardActivity instance,
                                                PasscodeManager privateSpaceHelper) {
        instance.privateSpaceHelper = privateSpaceHelper;
    }
}
