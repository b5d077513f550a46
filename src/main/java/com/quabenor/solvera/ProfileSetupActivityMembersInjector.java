/*
 * Sets ProfileSetupActivity.bondAnalytics from a stored provider. injectMembers fetches one value
 * per call and hands it to the static injectBondAnalytics setter.
 */
package com.quabenor.solvera;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfileSetupActivityMembersInjector implements MembersInjector<ProfileSetupActivity> {
    private final Provider<analytics.BondAnalytics> bondAnalyticsProvider;

    public ProfileSetupActivityMembersInjector(Provider<analytics.BondAnalytics> bondAnalyticsProvider) {
        this.bondAnalyticsProvider = bondAnalyticsProvider;
    }

    /**
     * Calls the provider on every run, so the field is replaced each time; if the provider throws,
     * the field is left unchanged.
     */
    public void injectMembers(ProfileSetupActivity instance) {
        injectBondAnalytics(instance, bondAnalyticsProvider.get());
    }

    public static MembersInjector<ProfileSetupActivity> create(Provider<analytics.BondAnalytics> bondAnalyticsProvider) {
        return new ProfileSetupActivityMembersInjector(bondAnalyticsProvider);
    }

    public static void injectBondAnalytics(ProfileSetupActivity instance, analytics.BondAnalytics bondAnalytics) {
        instance.bondAnalytics = bondAnalytics;
    }
}
