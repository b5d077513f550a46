/*
 * Declares the single call that injects dependencies into a
 * TutorialSelectPartnerBottomHelpFragment.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerBottomHelpFragmentInjector {
    void injectTutorialSelectPartnerBottomHelpFragment(TutorialSelectPartnerBottomHelpFragment tutorialSelectPartnerBottomHelpFragment);
}
