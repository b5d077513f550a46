package com.quabenor.solvera.fragments;

import com.quabenor.solvera.helpers.BondAppPrefs;

/**
 * Injects one field of EncounterSetFragment by direct assignment, so that field must be reachable
 * from this package.
 */
public final class BondAppPrefsMembersInjector implements q7.b_2<EncounterSetFragment> {
    private final C7.e_2<BondAppPrefs> bondAppPrefsProvider;

    public BondAppPrefsMembersInjector(C7.e_2<BondAppPrefs> bondAppPrefsProvider) {
        this.bondAppPrefsProvider = bondAppPrefsProvider;
    }

    public static q7.b_2<EncounterSetFragment> create(
            C7.e_2<BondAppPrefs> bondAppPrefsProvider) {
        return new BondAppPrefsMembersInjector(bondAppPrefsProvider);
    }

    public static void injectBondAppPrefs(EncounterSetFragment instance, BondAppPrefs bondAppPrefs) {
        instance.bondAppPrefs = bondAppPrefs;
    }

    @Override
    public void injectMembers(EncounterSetFragment instance) {
        // The provider is queried again on every call, never cached here.
        injectBondAppPrefs(instance, bondAppPrefsProvider.get());
    }
}
