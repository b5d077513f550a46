package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthWaitEmailFragment_GeneratedInjector {
    void injectBondAuthWaitEmailFragment(BondAuthWaitEmailFragment bondAuthWaitEmailFragment);
}
