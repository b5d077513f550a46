/*
 * Lets a component inject members into an ErrorFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface BondAuthErrorFragmentInjector {
    void injectBondAuthErrorFragment(ErrorFragment errorFragment);
}
