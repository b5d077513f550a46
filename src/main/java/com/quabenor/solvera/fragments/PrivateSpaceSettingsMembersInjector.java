/*
 * Sets the passcode-manager and preferences fields of a SettingsNotificationsFragment from two
 * providers. The constructor, or create, keeps the providers. Each injectMembers call draws one
 * value from each provider and assigns it through the matching static setter. Other code can also
 * call those setters directly with a ready value.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.PasscodeManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrivateSpaceSettingsMembersInjector implements MembersInjector<SettingsNotificationsFragment> {
    /**
     * Providers are stored instead of values, so every injectMembers call asks them again; whether
     * that gives a fresh instance depends on the provider.
     */
    private final Provider<PasscodeManager> privateSpaceHelperProvider;
    private final Provider<BondAppPrefs> bondAppPrefsProvider;

    public PrivateSpaceSettingsMembersInjector(Provider<PasscodeManager> privateSpaceHelperProvider, Provider<BondAppPrefs> bondAppPrefsProvider) {
        this.privateSpaceHelperProvider = privateSpaceHelperProvider;
        this.bondAppPrefsProvider = bondAppPrefsProvider;
    }

    public static MembersInjector<SettingsNotificationsFragment> create(Provider<PasscodeManager> privateSpaceHelperProvider, Provider<BondAppPrefs> bondAppPrefsProvider) {
        return new PrivateSpaceSettingsMembersInjector(privateSpaceHelperProvider, bondAppPrefsProvider);
    }

    public static void injectPrivateSpaceHelper(SettingsNotificationsFragment instance, PasscodeManager privateSpaceHelper) {
        instance.privateSpaceHelper = privateSpaceHelper;
    }

    public static void injectBondAppPrefs(SettingsNotificationsFragment instance, BondAppPrefs bondAppPrefs) {
        instance.bondAppPrefs = bondAppPrefs;
    }

    @Override
    public void injectMembers(SettingsNotificationsFragment instance) {
        // If the passcode provider throws, neither field is set; if the preferences provider
        // throws, only the first is.
        injectPrivateSpaceHelper(instance, privateSpaceHelperProvider.get());
        injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    }
}
