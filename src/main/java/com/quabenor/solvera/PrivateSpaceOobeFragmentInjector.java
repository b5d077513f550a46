/*
 * Declares injection of an OobeVideoFragment under the method name injectPrivateSpaceOobeFragment.
 */
package com.quabenor.solvera;

public interface PrivateSpaceOobeFragmentInjector {
    void injectPrivateSpaceOobeFragment(OobeVideoFragment oobeVideoFragment);
}
