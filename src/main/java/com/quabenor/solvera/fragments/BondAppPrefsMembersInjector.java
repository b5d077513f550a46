/*
 * Sets the bondAppPrefs field of an EncounterSetFragment from a provider, either through
 * injectMembers or through the static injectBondAppPrefs helper.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BondAppPrefsMembersInjector implements MembersInjector<EncounterSetFragment> {
    private final Provider<BondAppPrefs> bondAppPrefsProvider;

    public BondAppPrefsMembersInjector(Provider<BondAppPrefs> bondAppPrefsProvider) {
        this.bondAppPrefsProvider = bondAppPrefsProvider;
    }

    public static MembersInjector<EncounterSetFragment> create(
            Provider<BondAppPrefs> bondAppPrefsProvider) {
        return new BondAppPrefsMembersInjector(bondAppPrefsProvider);
    }

    public static void injectBondAppPrefs(EncounterSetFragment instance, BondAppPrefs bondAppPrefs) {
        // This is a plain field assignment, so the field must be visible from this package, and
        // the value is stored exactly as passed.
        instance.bondAppPrefs = bondAppPrefs;
    }

    @Override
    public void injectMembers(EncounterSetFragment instance) {
        // Asks the provider on every call; whether each call yields a shared instance depends on
        // how the binding is scoped.
        injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    }
}
