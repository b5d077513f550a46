package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3WakeUpStartFragment_GeneratedInjector {
    void injectTutorialV3WakeUpStartFragment(TutorialV3WakeUpStartFragment tutorialV3WakeUpStartFragment);
}
