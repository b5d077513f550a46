package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialSendTouchBottomHelpFragment_GeneratedInjector {
    void injectTutorialSendTouchBottomHelpFragment(LinkFragment linkFragment);
}
