package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3ReceiveReplyTask2FragmentInjector {
    void injectTutorialV3ReceiveReplyTask2Fragment(TutorialV3ReceiveReplyTask2Fragment tutorialV3ReceiveReplyTask2Fragment);
}
