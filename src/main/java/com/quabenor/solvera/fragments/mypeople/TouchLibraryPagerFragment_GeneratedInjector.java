package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TouchLibraryPagerFragment_GeneratedInjector {
    void injectTouchLibraryPagerFragment(PartnerListFragment partnerListFragment);
}
