package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSelectPartnerTryFragment_GeneratedInjector {
    void injectTutorialSelectPartnerTryFragment(TutorialSelectPartnerTryFragment tutorialSelectPartnerTryFragment);
}
