/*
 * Fills the passcode helper, preferences and analytics fields of a SettingsUnlockFragment from
 * three providers. injectMembers pulls one value from each provider, while the static inject
 * methods let a caller set a single field from a value it already holds.
 */
package com.quabenor.solvera.fragments;

import analytics.BondAnalytics;
import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills three fields of SettingsUnlockFragment by direct assignment, so each must be
 * reachable from this package.
 */
public final class PrivateSpaceMembersInjector implements MembersInjector<SettingsUnlockFragment> {
    /**
     * Supplies a PasscodeManager; the provider is stored as given and read once per injectMembers
     * call.
     */
    private final Provider<PasscodeManager> privateSpaceHelperProvider;

    private final Provider<BondAppPrefs> bondAppPrefsProvider;

    private final Provider<BondAnalytics> bondAnalyticsProvider;

    public PrivateSpaceMembersInjector(Provider<PasscodeManager> privateSpaceHelperProvider,
            Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider) {
        this.privateSpaceHelperProvider = privateSpaceHelperProvider;
        this.bondAppPrefsProvider = bondAppPrefsProvider;
        this.bondAnalyticsProvider = bondAnalyticsProvider;
    }

    /**
     * Does the same as the constructor; no provider is called until injectMembers runs.
     */
    public static MembersInjector<SettingsUnlockFragment> create(
            Provider<PasscodeManager> privateSpaceHelperProvider,
            Provider<BondAppPrefs> bondAppPrefsProvider, Provider<BondAnalytics> bondAnalyticsProvider) {
        return new PrivateSpaceMembersInjector(privateSpaceHelperProvider, bondAppPrefsProvider, bondAnalyticsProvider);
    }

    public static void injectPrivateSpaceHelper(SettingsUnlockFragment instance, PasscodeManager privateSpaceHelper) {
        // A direct field write, so the field must not be private, and whatever is passed, null
        // included, is stored unchanged.
        instance.privateSpaceHelper = privateSpaceHelper;
    }

    public static void injectBondAppPrefs(SettingsUnlockFragment instance, BondAppPrefs bondAppPrefs) {
        instance.bondAppPrefs = bondAppPrefs;
    }

    public static void injectBondAnalytics(SettingsUnlockFragment instance,
            BondAnalytics bondAnalytics) {
        instance.bondAnalytics = bondAnalytics;
    }

    @Override
    public void injectMembers(SettingsUnlockFragment instance) {
        // The providers run in this fixed order, so a provider that throws partway leaves the
        // earlier fields set and the later ones untouched.
        injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
        injectBondAppPrefs(instance, bondAppPrefsProvider.get());
        injectBondAnalytics(instance, bondAnalyticsProvider.get());
    }
}
