package com.quabenor.solvera.fragments;

import analytics.BondAnalytics;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills three fields of PrivateSpaceSettingsFragment2 by direct assignment, so each must be
 * reachable from this package.
 */
public final class PrivateSpaceMembersInjector implements MembersInjector<PrivateSpaceSettingsFragment2> {
    private final Provider<PasscodeManager> privateSpaceHelperProvider;

    private final Provider<BondAppPrefs> bondAppPrefsProvider;

    private final Provider<BondAnalytics> bondAnalyticsProvider;

    /**
     * Providers are stored as given; none is queried until injectMembers runs.
     */
    public PrivateSpaceMembersInjector(Provider<PasscodeManager> privateSpaceHelperProvider,
            Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider) {
        this.privateSpaceHelperProvider = privateSpaceHelperProvider;
        this.bondAppPrefsProvider = bondAppPrefsProvider;
        this.bondAnalyticsProvider = bondAnalyticsProvider;
    }

    public static MembersInjector<PrivateSpaceSettingsFragment2> create(
            Provider<PasscodeManager> privateSpaceHelperProvider,
            Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider) {
        return new PrivateSpaceMembersInjector(privateSpaceHelperProvider, bondAppPrefsProvider, bondAnalyticsProvider);
    }

    /**
     * These public static setters can assign one field without an injector instance.
     */
    public static void injectPrivateSpaceHelper(PrivateSpaceSettingsFragment2 instance, PasscodeManager privateSpaceHelper) {
        instance.privateSpaceHelper = privateSpaceHelper;
    }

    public static void injectBondAppPrefs(PrivateSpaceSettingsFragment2 instance, BondAppPrefs bondAppPrefs) {
        instance.bondAppPrefs = bondAppPrefs;
    }

    public static void injectBondAnalytics(PrivateSpaceSettingsFragment2 instance,
            BondAnalytics bondAnalytics) {
        instance.bondAnalytics = bondAnalytics;
    }

    @Override
    public void injectMembers(PrivateSpaceSettingsFragment2 instance) {
        // The order is fixed: passcode manager, then prefs, then analytics. Each provider is
        // queried once per call.
        injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
        injectBondAppPrefs(instance, bondAppPrefsProvider.get());
        injectBondAnalytics(instance, bondAnalyticsProvider.get());
    }
}
