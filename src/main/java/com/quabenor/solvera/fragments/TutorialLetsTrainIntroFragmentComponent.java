package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialLetsTrainIntroFragmentComponent {
    void injectTutorialLetsTrainIntroFragment(TutorialLetsTrainIntroFragment tutorialLetsTrainIntroFragment);
}
