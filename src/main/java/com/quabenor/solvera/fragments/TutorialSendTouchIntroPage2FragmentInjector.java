/*
 * Declares a single injection entry point that takes a TutorialSendTouchIntroPage2Fragment.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSendTouchIntroPage2FragmentInjector {
    void injectTutorialSendTouchIntroPage2Fragment(TutorialSendTouchIntroPage2Fragment fragment);
}
