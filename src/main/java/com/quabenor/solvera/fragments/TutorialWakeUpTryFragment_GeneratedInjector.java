package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialWakeUpTryFragment_GeneratedInjector {
    void injectTutorialWakeUpTryFragment(TutorialWakeUpTryFragment tutorialWakeUpTryFragment);
}
