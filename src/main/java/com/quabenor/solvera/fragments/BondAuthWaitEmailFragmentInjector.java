/*
 * Declares the single call that injects dependencies into a BondAuthWaitEmailFragment.
 */
package com.quabenor.solvera.fragments;

public interface BondAuthWaitEmailFragmentInjector {
    void injectBondAuthWaitEmailFragment(BondAuthWaitEmailFragment bondAuthWaitEmailFragment);
}
