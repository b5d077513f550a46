/*
 * Declares the single call that injects dependencies into a BondAuthLinkCompleteFragment.
 */
package com.quabenor.solvera.fragments;

public interface BondAuthLinkCompleteFragmentInjector {
    void injectBondAuthLinkCompleteFragment(BondAuthLinkCompleteFragment bondAuthLinkCompleteFragment);
}
