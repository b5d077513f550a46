package com.quabenor.solvera.fragments.mypeople;


/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface DashboardContainerFragment_GeneratedInjector {
    void injectDashboardContainerFragment(PartnerTransitionFragment partnerTransitionFragment);
}
