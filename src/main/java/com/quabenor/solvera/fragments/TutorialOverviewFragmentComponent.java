package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialOverviewFragmentComponent {
    void injectTutorialOverviewFragment(TutorialOverviewFragment2 tutorialOverviewFragment2);
}
