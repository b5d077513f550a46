package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3ReceiveReplyTask1FragmentInjector {
    void injectTutorialV3ReceiveReplyTask1Fragment(TutorialV3ReceiveReplyTask1Fragment tutorialV3ReceiveReplyTask1Fragment);
}
