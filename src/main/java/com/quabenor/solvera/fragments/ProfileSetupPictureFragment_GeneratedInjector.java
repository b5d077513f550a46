package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ProfileSetupPictureFragment_GeneratedInjector {
    void injectProfileSetupPictureFragment(ProfilePhotoSetupFragment profilePhotoSetupFragment);
}
