package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchIntroFragmentInjector {
    void injectTutorialV3SendTouchIntroFragment(TutorialV3SendTouchIntroFragment tutorialV3SendTouchIntroFragment);
}
