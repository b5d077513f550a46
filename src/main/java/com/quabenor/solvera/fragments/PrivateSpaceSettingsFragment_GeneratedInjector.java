package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface PrivateSpaceSettingsFragment_GeneratedInjector {
    void injectPrivateSpaceSettingsFragment(PrivateSpaceSettingsFragment privateSpaceSettingsFragment);
}
