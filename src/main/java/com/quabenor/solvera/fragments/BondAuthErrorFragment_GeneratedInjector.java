package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthErrorFragment_GeneratedInjector {
    void injectBondAuthErrorFragment(ErrorFragment errorFragment);
}
