/*
 * Contract the component implements to inject a PairingHelpFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface PrivateSpaceSetupStartFragmentInjector {
  void injectPrivateSpaceSetupStartFragment(PairingHelpFragment pairingHelpFragment);
}
