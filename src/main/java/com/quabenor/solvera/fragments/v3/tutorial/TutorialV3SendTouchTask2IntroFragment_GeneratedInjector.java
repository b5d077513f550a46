package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchTask2IntroFragment_GeneratedInjector {
    void injectTutorialV3SendTouchTask2IntroFragment(TutorialV3SendTouchTask2IntroFragment tutorialV3SendTouchTask2IntroFragment);
}
