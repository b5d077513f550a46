/*
 * Declares one method that injects a BondRetryFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface PrivateSpaceErrorFragmentInjector {

    void injectPrivateSpaceErrorFragment(BondRetryFragment fragment);

}
