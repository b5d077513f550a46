package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchTask2CompletedFragmentInjector {
    void injectTutorialV3SendTouchTask2CompletedFragment(TutorialV3SendTouchTask2CompletedFragment tutorialV3SendTouchTask2CompletedFragment);
}
