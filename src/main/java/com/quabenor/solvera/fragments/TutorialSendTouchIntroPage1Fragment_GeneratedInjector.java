package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSendTouchIntroPage1Fragment_GeneratedInjector {
    void injectTutorialSendTouchIntroPage1Fragment(PlaceholderFragment placeholderFragment);
}
