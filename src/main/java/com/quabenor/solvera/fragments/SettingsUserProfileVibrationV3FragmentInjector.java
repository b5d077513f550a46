/*
 * Declares the single call that injects dependencies into a
 * SettingsUserProfileVibrationV3Fragment.
 */
package com.quabenor.solvera.fragments;

public interface SettingsUserProfileVibrationV3FragmentInjector {
    void injectSettingsUserProfileVibrationV3Fragment(SettingsUserProfileVibrationV3Fragment settingsUserProfileVibrationV3Fragment);
}
