/*
 * Declares the single call that injects dependencies into a TutorialOverviewFragment.
 */
package com.quabenor.solvera.fragments;

public interface TutorialOverviewFragmentInjector {
    void injectTutorialOverviewFragment(TutorialOverviewFragment tutorialOverviewFragment);
}
