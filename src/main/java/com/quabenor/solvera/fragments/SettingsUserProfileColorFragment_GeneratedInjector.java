package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserProfileColorFragment_GeneratedInjector {
    void injectSettingsUserProfileColorFragment(UserProfileColorFragment userProfileColorFragment);
}
