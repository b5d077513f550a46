package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsChangeUsernameFragment_GeneratedInjector {
    void injectSettingsChangeUsernameFragment(SettingsChangeUsernameFragment settingsChangeUsernameFragment);
}
