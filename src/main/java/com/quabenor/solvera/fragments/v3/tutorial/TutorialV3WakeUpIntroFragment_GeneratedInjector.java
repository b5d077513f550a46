package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3WakeUpIntroFragment_GeneratedInjector {
    void injectTutorialV3WakeUpIntroFragment(TutorialV3WakeUpIntroFragment tutorialV3WakeUpIntroFragment);
}
