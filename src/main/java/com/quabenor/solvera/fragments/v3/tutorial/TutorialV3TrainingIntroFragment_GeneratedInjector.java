package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3TrainingIntroFragment_GeneratedInjector {
    void injectTutorialV3TrainingIntroFragment(TutorialV3TrainingIntroFragment tutorialV3TrainingIntroFragment);
}
