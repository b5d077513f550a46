package com.quabenor.solvera.fragments.mypeople;

import com.quabenor.solvera.fragments.v3.DashboardContainerFragment;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface DashboardContainerFragment_GeneratedInjector {
    void injectDashboardContainerFragment(PartnerTransitionFragment partnerTransitionFragment);
}
