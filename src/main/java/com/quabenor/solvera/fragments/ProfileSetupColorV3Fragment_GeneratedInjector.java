package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupColorV3Fragment_GeneratedInjector {
    void injectProfileSetupColorV3Fragment(ProfileSetupColorV3Fragment profileSetupColorV3Fragment);
}
