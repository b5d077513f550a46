/*
 * Declares the single method a component uses to inject members into a BondAuthEmailFragment.
 */
package com.quabenor.solvera.fragments;

public interface BondAuthEmailFragmentInjector {
    void injectBondAuthEmailFragment(BondAuthEmailFragment emailSignInFragment);
}
