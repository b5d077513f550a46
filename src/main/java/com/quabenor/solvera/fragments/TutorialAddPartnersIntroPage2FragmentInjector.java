package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialAddPartnersIntroPage2FragmentInjector {
    void injectTutorialAddPartnersIntroPage2Fragment(TutorialAddPartnersIntroPage2Fragment tutorialAddPartnersIntroPage2Fragment);
}
