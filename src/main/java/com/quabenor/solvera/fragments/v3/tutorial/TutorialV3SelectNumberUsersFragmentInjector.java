package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3SelectNumberUsersFragmentInjector {
    void injectTutorialV3SelectNumberUsersFragment(TutorialV3SelectNumberUsersFragment tutorialV3SelectNumberUsersFragment);
}
