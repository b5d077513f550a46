package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsDNDFragment_GeneratedInjector {
    void injectSettingsDNDFragment(SettingsDNDFragment settingsDNDFragment);
}
