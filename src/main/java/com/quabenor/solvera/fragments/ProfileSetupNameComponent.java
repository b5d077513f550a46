/*
 * Injection entry point that receives a ProfileNameFragment to fill.
 */
package com.quabenor.solvera.fragments;

public interface ProfileSetupNameComponent {
    void injectProfileSetupNameFragment(ProfileNameFragment profileNameFragment);
}
