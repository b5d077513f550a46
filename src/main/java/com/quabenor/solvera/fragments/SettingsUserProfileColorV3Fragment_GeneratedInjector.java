package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserProfileColorV3Fragment_GeneratedInjector {
    void injectSettingsUserProfileColorV3Fragment(ProfileColorFragment profileColorFragment);
}
