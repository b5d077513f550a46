package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsResetPasscodeFragment_GeneratedInjector {
    void injectSettingsResetPasscodeFragment(ResetPasscodeFragment resetPasscodeFragment);
}
