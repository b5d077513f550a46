/*
 * Declares one injection method, which takes a SelectPartnerIntroFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerIntroFragmentInjector {
    void injectTutorialSelectPartnerIntroFragment(SelectPartnerIntroFragment fragment);
}
