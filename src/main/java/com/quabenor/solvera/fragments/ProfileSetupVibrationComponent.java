/*
 * Declares one method through which a component fills a ProfileSetupVibrationFragment's
 * dependencies.
 */
package com.quabenor.solvera.fragments;

public interface ProfileSetupVibrationComponent {
  void injectProfileSetupVibrationFragment(ProfileSetupVibrationFragment fragment);
}
