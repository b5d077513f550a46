/*
 * Declares one method, injectTutorialSendTouchBottomHelpFragment, whose parameter is a
 * LinkFragment.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSendTouchBottomHelpFragmentInjector {
    void injectTutorialSendTouchBottomHelpFragment(LinkFragment linkFragment);
}
