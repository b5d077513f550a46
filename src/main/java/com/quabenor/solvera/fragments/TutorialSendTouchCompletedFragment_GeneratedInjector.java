package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSendTouchCompletedFragment_GeneratedInjector {
    void injectTutorialSendTouchCompletedFragment(TutorialSendTouchCompletedFragment tutorialSendTouchCompletedFragment);
}
