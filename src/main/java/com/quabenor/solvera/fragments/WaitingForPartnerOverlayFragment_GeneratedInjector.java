package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface WaitingForPartnerOverlayFragment_GeneratedInjector {
    void injectWaitingForPartnerOverlayFragment(LayoutInflateFragment layoutInflateFragment);
}
