/*
 * Declares the one method a generated component uses to inject a SettingsChangeUsernameFragment.
 */
package com.quabenor.solvera.fragments;

public interface SettingsChangeUsernameFragmentInjector {
    void injectSettingsChangeUsernameFragment(SettingsChangeUsernameFragment settingsChangeUsernameFragment);
}
