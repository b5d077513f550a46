package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsDeviceFragment_GeneratedInjector {
    void injectSettingsDeviceFragment(SettingsDeviceFragment settingsDeviceFragment);
}
