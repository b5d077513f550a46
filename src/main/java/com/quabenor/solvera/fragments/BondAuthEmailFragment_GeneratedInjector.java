package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthEmailFragment_GeneratedInjector {
    void injectBondAuthEmailFragment(BondAuthEmailFragment bondAuthEmailFragment);
}
