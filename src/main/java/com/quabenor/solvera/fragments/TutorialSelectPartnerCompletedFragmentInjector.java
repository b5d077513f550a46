/*
 * Declares one injection method, which takes a TutorialSelectPartnerCompletedFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerCompletedFragmentInjector {
    void injectTutorialSelectPartnerCompletedFragment(TutorialSelectPartnerCompletedFragment fragment);
}
