package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3TipsFragment_GeneratedInjector {
    void injectTutorialV3TipsFragment(TutorialTipFragment tutorialTipFragment);
}
