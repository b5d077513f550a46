package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3WakeUpCompletedFragment_GeneratedInjector {
    void injectTutorialV3WakeUpCompletedFragment(TutorialV3WakeUpCompletedFragment tutorialV3WakeUpCompletedFragment);
}
