package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialWakeUpIntroPage2Fragment_GeneratedInjector {
    void injectTutorialWakeUpIntroPage2Fragment(TutorialWakeUpFragment tutorialWakeUpFragment);
}
