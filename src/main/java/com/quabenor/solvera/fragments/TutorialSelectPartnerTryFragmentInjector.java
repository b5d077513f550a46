/*
 * Declares one method that injects a TutorialSelectPartnerTryFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerTryFragmentInjector {

    void injectTutorialSelectPartnerTryFragment(TutorialSelectPartnerTryFragment fragment);

}
