/*
 * Declares one method that injects a TutorialSelectPartnerIntroPage2Fragment instance.
 */
package com.quabenor.solvera.fragments;

public interface TutorialSelectPartnerIntroPage2FragmentInjector {

    void injectTutorialSelectPartnerIntroPage2Fragment(TutorialSelectPartnerIntroPage2Fragment fragment);

}
