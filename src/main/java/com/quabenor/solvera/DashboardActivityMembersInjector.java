package com.quabenor.solvera;

import com.quabenor.solvera.helpers.LocationSyncHelper;
import com.quabenor.solvera.helpers.NotificationHelper;
import com.quabenor.solvera.helpers.PasscodeManager;

/**
 * Fills DashboardActivity's three helper fields from providers. The providers are only stored
 * here, so nothing is resolved until injectMembers runs.
 */
public final class DashboardActivityMembersInjector implements q7.b_2<DashboardActivity> {
    private final C7.e_2<LocationSyncHelper> locationSyncHelperProvider;
    private final C7.e_2<NotificationHelper> notificationHelperProvider;
    private final C7.e_2<PasscodeManager> privateSpaceHelperProvider;

    public DashboardActivityMembersInjector(C7.e_2<LocationSyncHelper> locationSyncHelperProvider
            , C7.e_2<NotificationHelper> notificationHelperProvider, C7.e_2<PasscodeManager>
            privateSpaceHelperProvider) {
        this.locationSyncHelperProvider = locationSyncHelperProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.privateSpaceHelperProvider = privateSpaceHelperProvider;
    }

    /**
     * Each call runs get() on every provider once, in order: location, notification, then
     * passcode. If one get() throws, the fields after it stay unset.
     */
    public void injectMembers(DashboardActivity instance) {
        injectLocationSyncHelper(instance, locationSyncHelperProvider.get());
        injectNotificationHelper(instance, notificationHelperProvider.get());
        injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
    }

    /**
     * Same as the constructor. The providers are kept, not called.
     */
    public static q7.b_2<DashboardActivity> create(C7.e_2<LocationSyncHelper> locationSyncHelperProvider
            , C7.e_2<NotificationHelper> notificationHelperProvider, C7.e_2<PasscodeManager>
            privateSpaceHelperProvider) {
        return new DashboardActivityMembersInjector(locationSyncHelperProvider,
                notificationHelperProvider, privateSpaceHelperProvider);
    }

    public static void injectLocationSyncHelper(DashboardActivity instance, LocationSyncHelper
            locationSyncHelper) {
        instance.locationSyncHelper = locationSyncHelper;
    }

    public static void injectNotificationHelper(DashboardActivity instance,
                                                NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    /**
     * Static setters write the field directly, so any caller can replace a helper after
     * injectMembers has run.
     */
    public static void injectPrivateSpaceHelper(DashboardActivity instance,
                                                PasscodeManager privateSpaceHelper) {
        instance.privateSpaceHelper = privateSpaceHelper;
    }
}
