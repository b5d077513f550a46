package com.quabenor.solvera.fragments.v3.dashboard;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface DashboardUserFragment_GeneratedInjector {
    void injectDashboardUserFragment(DashboardUserFragment dashboardUserFragment);
}
