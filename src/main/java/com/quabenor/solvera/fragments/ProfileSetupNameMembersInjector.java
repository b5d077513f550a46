/*
 * Dagger members injector that sets the bondAnalytics field of a ProfileNameFragment to a
 * BondAnalytics instance taken from a provider.
 */
package com.quabenor.solvera.fragments;

import dagger.internal.Provider;
import analytics.BondAnalytics;
import dagger.MembersInjector;

public final class ProfileSetupNameMembersInjector implements MembersInjector<ProfileNameFragment> {
    private final Provider<BondAnalytics> bondAnalyticsProvider;

    public ProfileSetupNameMembersInjector(Provider<BondAnalytics> bondAnalyticsProvider2) {
        this.bondAnalyticsProvider = bondAnalyticsProvider2;
    }

    public static MembersInjector<ProfileNameFragment> create(Provider<BondAnalytics> bondAnalyticsProvider2) {
        return new ProfileSetupNameMembersInjector(bondAnalyticsProvider2);
    }

    public void injectMembers(ProfileNameFragment instance) {
        injectBondAnalytics(instance, this.bondAnalyticsProvider.get());
    }

    /**
     * Direct field write with no null check, so a null value passed in is stored as is.
     */
    public static void injectBondAnalytics(ProfileNameFragment instance, BondAnalytics bondAnalytics) {
        instance.bondAnalytics = bondAnalytics;
    }
}
