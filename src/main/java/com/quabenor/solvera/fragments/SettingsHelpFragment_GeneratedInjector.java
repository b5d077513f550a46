package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsHelpFragment_GeneratedInjector {
    void injectSettingsHelpFragment(SettingsFragment settingsFragment);
}
