package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialWakeUpIntroPage1Fragment_GeneratedInjector {
    void injectTutorialWakeUpIntroPage1Fragment(InflatedFragment inflatedFragment);
}
