package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSendTouchIntroFragment_GeneratedInjector {
    void injectTutorialSendTouchIntroFragment(TutorialSendTouchIntroFragment tutorialSendTouchIntroFragment);
}
