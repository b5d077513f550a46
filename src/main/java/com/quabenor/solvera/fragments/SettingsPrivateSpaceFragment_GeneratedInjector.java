package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsPrivateSpaceFragment_GeneratedInjector {
    void injectSettingsPrivateSpaceFragment(SettingsPrivateSpaceFragment settingsPrivateSpaceFragment);
}
