package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupConfirmFragment_GeneratedInjector {
    void injectProfileSetupConfirmFragment(ProfileSetupConfirmationFragment profileSetupConfirmationFragment);
}
