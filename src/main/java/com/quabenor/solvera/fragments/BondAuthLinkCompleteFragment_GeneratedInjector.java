package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BondAuthLinkCompleteFragment_GeneratedInjector {
    void injectBondAuthLinkCompleteFragment(BondAuthLinkCompleteFragment bondAuthLinkCompleteFragment);
}
