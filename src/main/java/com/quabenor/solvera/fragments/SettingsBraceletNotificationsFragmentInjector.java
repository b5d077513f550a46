/*
 * Lets a component inject members into a SettingsNotificationsFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface SettingsBraceletNotificationsFragmentInjector {
    void injectSettingsBraceletNotificationsFragment(SettingsNotificationsFragment settingsNotificationsFragment);
}
