package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface MaxPartnersOverlayFragment_GeneratedInjector {
    void injectMaxPartnersOverlayFragment(ContentFragment contentFragment);
}
