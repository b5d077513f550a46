package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsListFragment_GeneratedInjector {
    void injectSettingsListFragment(SettingsListFragment settingsListFragment);
}
