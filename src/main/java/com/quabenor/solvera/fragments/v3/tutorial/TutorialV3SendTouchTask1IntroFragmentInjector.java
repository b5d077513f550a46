package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchTask1IntroFragmentInjector {
    void injectTutorialV3SendTouchTask1IntroFragment(TutorialV3SendTouchTask1IntroFragment tutorialV3SendTouchTask1IntroFragment);
}
