package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialV3ReceiveReplyIntroFragment_GeneratedInjector {
    void injectTutorialV3ReceiveReplyIntroFragment(TutorialV3ReceiveReplyIntroFragment tutorialV3ReceiveReplyIntroFragment);
}
