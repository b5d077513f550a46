/*
 * Declares one method that injects a PrivateSpaceKeysAndSessionFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface PrivateSpaceKeysAndSessionFragmentInjector {

    void injectPrivateSpaceKeysAndSessionFragment(PrivateSpaceKeysAndSessionFragment fragment);

}
