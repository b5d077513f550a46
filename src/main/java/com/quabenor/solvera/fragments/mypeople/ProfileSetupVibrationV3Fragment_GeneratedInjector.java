package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupVibrationV3Fragment_GeneratedInjector {
    void injectProfileSetupVibrationV3Fragment(ProfileSetupVibrationV3Fragment profileSetupVibrationV3Fragment);
}
