package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthEmailErrorFragment_GeneratedInjector {
    void injectBondAuthEmailErrorFragment(EmailErrorFragment emailErrorFragment);
}
