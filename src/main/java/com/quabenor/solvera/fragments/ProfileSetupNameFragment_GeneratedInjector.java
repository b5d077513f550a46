package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupNameFragment_GeneratedInjector {
    void injectProfileSetupNameFragment(ProfileNameFragment profileNameFragment);
}
