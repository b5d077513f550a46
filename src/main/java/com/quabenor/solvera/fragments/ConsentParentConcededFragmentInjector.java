/*
 * One-method contract that takes a ConsentParentConcededFragment instance for injection.
 */
package com.quabenor.solvera.fragments;

public interface ConsentParentConcededFragmentInjector {
  void injectConsentParentConcededFragment(
      ConsentParentConcededFragment consentParentConcededFragment);
}
