/*
 * Declares the call that HiltProfileSetupColorV2Fragment.inject makes on its component.
 */
package com.quabenor.solvera.fragments;

public interface ProfileSetupColorV2FragmentInjector {
    void injectProfileSetupColorV2Fragment(ProfileSetupColorV2Fragment profileSetupColorV2Fragment);
}
