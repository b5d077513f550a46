/*
 * Declares the one method a generated component uses to inject a
 * TutorialSelectPartnerIntroPage1Fragment.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerIntroPage1FragmentInjector {
    void injectTutorialSelectPartnerIntroPage1Fragment(TutorialSelectPartnerIntroPage1Fragment tutorialSelectPartnerIntroPage1Fragment);
}
