package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SendTouchCompletedFragmentInjector {
    void injectTutorialV3SendTouchCompletedFragment(TutorialV3SendTouchCompletedFragment tutorialV3SendTouchCompletedFragment);
}
