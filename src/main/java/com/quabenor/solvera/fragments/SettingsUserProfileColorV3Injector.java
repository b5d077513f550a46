/*
 * Lets a component inject members into a ProfileColorFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface SettingsUserProfileColorV3Injector {
    void injectSettingsUserProfileColorV3Fragment(ProfileColorFragment profileColorFragment);
}
