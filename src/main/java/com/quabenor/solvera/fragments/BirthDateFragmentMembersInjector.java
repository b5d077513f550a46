/*
 * Fills the bondAnalytics field of a BirthDateFragment from a provider. create or the constructor
 * keeps the provider, and each injectMembers call asks it for a value and hands that value to
 * injectBondAnalytics.
 */
package com.quabenor.solvera.fragments;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets bondAnalytics on BirthDateFragment from its provider, once per injectMembers call.
 */
public final class BirthDateFragmentMembersInjector implements MembersInjector<BirthDateFragment> {
    private final Provider<analytics.BondAnalytics> bondAnalyticsProvider;

    public BirthDateFragmentMembersInjector(Provider<analytics.BondAnalytics> bondAnalyticsProvider) {
        this.bondAnalyticsProvider = bondAnalyticsProvider;
    }

    public void injectMembers(BirthDateFragment instance) {
        injectBondAnalytics(instance, bondAnalyticsProvider.get());
    }

    public static MembersInjector<BirthDateFragment> create(Provider<analytics.BondAnalytics> bondAnalyticsProvider) {
        return new BirthDateFragmentMembersInjector(bondAnalyticsProvider);
    }

    public static void injectBondAnalytics(BirthDateFragment instance, analytics.BondAnalytics bondAnalytics) {
        // Writes the field directly, so bondAnalytics must stay visible to this package; any value
        // already there is overwritten.
        instance.bondAnalytics = bondAnalytics;
    }
}
