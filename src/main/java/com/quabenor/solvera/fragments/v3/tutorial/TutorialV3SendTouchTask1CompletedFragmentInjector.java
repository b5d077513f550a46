package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchTask1CompletedFragmentInjector {
    void injectTutorialV3SendTouchTask1CompletedFragment(TutorialV3SendTouchTask1CompletedFragment tutorialV3SendTouchTask1CompletedFragment);
}
