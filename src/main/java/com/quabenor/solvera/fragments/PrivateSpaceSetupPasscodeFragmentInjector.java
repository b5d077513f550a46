/*
 * HiltPrivateSpaceSetupPasscodeFragment.inject casts its generated component to this and calls the
 * method.
 */
package com.quabenor.solvera.fragments;

public interface PrivateSpaceSetupPasscodeFragmentInjector {
  void injectPrivateSpaceSetupPasscodeFragment(PrivateSpaceSetupPasscodeFragment passcodeFragment);
}
