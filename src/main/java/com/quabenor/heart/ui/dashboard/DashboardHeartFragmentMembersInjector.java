/*
 * Sets four dependencies on a DashboardHeartFragment: the constructor, or the create factory,
 * stores one Provider per dependency, and injectMembers asks each provider for a value and hands
 * it to a matching static setter. The setters write the fragment's fields directly, so each can
 * also assign one field on its own. Assignment order is color mapper, bond prefs, state manager,
 * then survey helper.
 */
package com.quabenor.heart.ui.dashboard;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper;
import com.quabenor.solvera.helpers.HeartSurveyHelper;
import com.quabenor.heart.utils.HeartStateManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashboardHeartFragmentMembersInjector
implements MembersInjector<DashboardHeartFragment> {
    private final Provider<HeartColorMapper> heartColorHelperProvider;
    private final Provider<BleBondPrefs> bleBondPrefsProvider;
    private final Provider<HeartStateManager> heartAppPrefsProvider;
    private final Provider<HeartSurveyHelper> surveyHelperProvider;

    /**
     * The first to fourth providers feed the color mapper, bond prefs, state manager and survey
     * helper fields; their distinct types make a misordered call fail to compile.
     */
    public DashboardHeartFragmentMembersInjector(Provider<HeartColorMapper> provider, Provider<BleBondPrefs> provider2, Provider<HeartStateManager> provider3, Provider<HeartSurveyHelper> provider4) {
        this.heartColorHelperProvider = provider;
        this.bleBondPrefsProvider = provider2;
        this.heartAppPrefsProvider = provider3;
        this.surveyHelperProvider = provider4;
    }

    /**
     * Returns a new injector on each call; no instance is cached.
     */
    public static MembersInjector<DashboardHeartFragment> create(Provider<HeartColorMapper> provider, Provider<BleBondPrefs> provider2, Provider<HeartStateManager> provider3, Provider<HeartSurveyHelper> provider4) {
        return new DashboardHeartFragmentMembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Stores the value as given with no null check, replacing any earlier one.
     */
    public static void injectBleBondPrefs(DashboardHeartFragment dashboardHeartFragment, BleBondPrefs bleBondPrefs) {
        dashboardHeartFragment.bleBondPrefs = bleBondPrefs;
    }

    public static void injectHeartAppPrefs(DashboardHeartFragment dashboardHeartFragment, HeartStateManager heartStateManager) {
        dashboardHeartFragment.heartAppPrefs = heartStateManager;
    }

    public static void injectHeartColorHelper(DashboardHeartFragment dashboardHeartFragment, HeartColorMapper heartColorMapper) {
        dashboardHeartFragment.heartColorHelper = heartColorMapper;
    }

    public static void injectSurveyHelper(DashboardHeartFragment dashboardHeartFragment, HeartSurveyHelper heartSurveyHelper) {
        dashboardHeartFragment.surveyHelper = heartSurveyHelper;
    }

    public void injectMembers(DashboardHeartFragment dashboardHeartFragment) {
        // Providers are queried on every call, so injecting the same fragment twice fetches values
        // again and overwrites the fields.
        HeartColorMapper heartColorMapper = this.heartColorHelperProvider.get();
        DashboardHeartFragmentMembersInjector.injectHeartColorHelper(dashboardHeartFragment, heartColorMapper);
        BleBondPrefs bleBondPrefs = this.bleBondPrefsProvider.get();
        DashboardHeartFragmentMembersInjector.injectBleBondPrefs(dashboardHeartFragment, bleBondPrefs);
        HeartStateManager heartStateManager = this.heartAppPrefsProvider.get();
        DashboardHeartFragmentMembersInjector.injectHeartAppPrefs(dashboardHeartFragment, heartStateManager);
        HeartSurveyHelper heartSurveyHelper = this.surveyHelperProvider.get();
        DashboardHeartFragmentMembersInjector.injectSurveyHelper(dashboardHeartFragment, heartSurveyHelper);
    }
}
