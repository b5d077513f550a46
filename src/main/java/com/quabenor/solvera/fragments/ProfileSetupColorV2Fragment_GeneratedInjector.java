package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupColorV2Fragment_GeneratedInjector {
    void injectProfileSetupColorV2Fragment(ProfileSetupColorV2Fragment profileSetupColorV2Fragment);
}
