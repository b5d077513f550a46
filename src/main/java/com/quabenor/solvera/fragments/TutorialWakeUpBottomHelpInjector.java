package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialWakeUpBottomHelpInjector {
    void injectTutorialWakeUpBottomHelpFragment(HelpLinkFragment helpLinkFragment);
}
