package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupVibrationFragment_GeneratedInjector {
    void injectProfileSetupVibrationFragment(ProfileSetupVibrationFragment profileSetupVibrationFragment);
}
