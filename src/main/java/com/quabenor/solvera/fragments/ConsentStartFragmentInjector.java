/*
 * Declares a single injection entry point that takes a PermissionFragment.
 */
package com.quabenor.solvera.fragments;

public interface ConsentStartFragmentInjector {
    void injectConsentStartFragment(PermissionFragment consentStartFragment);
}
