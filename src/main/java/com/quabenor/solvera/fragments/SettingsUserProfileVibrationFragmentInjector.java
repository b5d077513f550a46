/*
 * Lets a component inject members into a SettingsUserProfileVibrationFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface SettingsUserProfileVibrationFragmentInjector {
    void injectSettingsUserProfileVibrationFragment(SettingsUserProfileVibrationFragment settingsUserProfileVibrationFragment);
}
