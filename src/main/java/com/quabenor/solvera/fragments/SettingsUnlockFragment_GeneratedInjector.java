package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUnlockFragment_GeneratedInjector {
    void injectSettingsUnlockFragment(SettingsUnlockFragment settingsUnlockFragment);
}
