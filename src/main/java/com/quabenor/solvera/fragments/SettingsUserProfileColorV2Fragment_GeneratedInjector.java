package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserProfileColorV2Fragment_GeneratedInjector {
    void injectSettingsUserProfileColorV2Fragment(SettingsUserProfileColorV2Fragment settingsUserProfileColorV2Fragment);
}
