/*
 * Declares the single call that injects dependencies into a SettingsChangePasscodeFragment.
 */
package com.quabenor.solvera.fragments;

public interface SettingsChangePasscodeFragmentInjector {
    void injectSettingsChangePasscodeFragment(SettingsChangePasscodeFragment settingsChangePasscodeFragment);
}
