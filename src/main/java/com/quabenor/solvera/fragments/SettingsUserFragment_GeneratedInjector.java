package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsUserFragment_GeneratedInjector {
    void injectSettingsUserFragment(SettingsUserFragment settingsUserFragment);
}
