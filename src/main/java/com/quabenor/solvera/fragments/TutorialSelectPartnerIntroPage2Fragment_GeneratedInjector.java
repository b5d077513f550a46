package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSelectPartnerIntroPage2Fragment_GeneratedInjector {
    void injectTutorialSelectPartnerIntroPage2Fragment(TutorialSelectPartnerIntroPage2Fragment tutorialSelectPartnerIntroPage2Fragment);
}
