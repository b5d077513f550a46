package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsPartnerFragment_GeneratedInjector {
    void injectSettingsPartnerFragment(SettingsPartnerFragment settingsPartnerFragment);
}
