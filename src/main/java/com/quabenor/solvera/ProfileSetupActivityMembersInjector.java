package com.quabenor.solvera;

/**
 * Sets bondAnalytics from its provider. get() runs once per injectMembers call, never at
 * construction or in create.
 */
public final class ProfileSetupActivityMembersInjector implements q7.b_2<ProfileSetupActivity> {
    private final C7.e_2<I6.b_2> bondAnalyticsProvider;

    public ProfileSetupActivityMembersInjector(C7.e_2<I6.b_2> bondAnalyticsProvider) {
        this.bondAnalyticsProvider = bondAnalyticsProvider;
    }

    public void injectMembers(ProfileSetupActivity instance) {
        injectBondAnalytics(instance, bondAnalyticsProvider.get());
    }

    public static q7.b_2<ProfileSetupActivity> create(C7.e_2<I6.b_2> bondAnalyticsProvider) {
        return new ProfileSetupActivityMembersInjector(bondAnalyticsProvider);
    }

    /**
     * A static setter, so it overwrites the field directly.
     */
    public static void injectBondAnalytics(ProfileSetupActivity instance, I6.b_2 bondAnalytics) {
        instance.bondAnalytics = bondAnalytics;
    }
}
