/*
 * Contract the component implements to inject a ConsentParentEmailFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface ConsentParentEmailFragmentInjector {
  void injectConsentParentEmailFragment(ConsentParentEmailFragment consentParentEmailFragment);
}
