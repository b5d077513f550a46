/*
 * Declares the one method a generated component uses to inject a PartnerOverlayFragment.
 */
package com.quabenor.solvera.fragments;

public interface PartnerOverlayFragmentInjector {
    void injectPartnerOverlayFragment(PartnerOverlayFragment partnerOverlayFragment);
}
