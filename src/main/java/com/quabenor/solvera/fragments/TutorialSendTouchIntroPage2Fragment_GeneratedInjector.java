package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSendTouchIntroPage2Fragment_GeneratedInjector {
    void injectTutorialSendTouchIntroPage2Fragment(TutorialSendTouchIntroPage2Fragment tutorialSendTouchIntroPage2Fragment);
}
