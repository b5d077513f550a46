package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3TrainingCompletedFragment_GeneratedInjector {
    void injectTutorialV3TrainingCompletedFragment(TutorialV3TrainingCompletedFragment tutorialV3TrainingCompletedFragment);
}
