package com.quabenor.heart.ui.dashboard;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface DashboardHeartFragment_GeneratedInjector {
    void injectDashboardHeartFragment(DashboardHeartFragment dashboardHeartFragment);
}
