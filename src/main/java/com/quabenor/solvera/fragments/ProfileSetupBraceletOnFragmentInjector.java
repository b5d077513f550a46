/*
 * Contract the component implements to inject a ProfileSetupFragment's fields.
 */
package com.quabenor.solvera.fragments;

public interface ProfileSetupBraceletOnFragmentInjector {
  void injectProfileSetupBraceletOnFragment(ProfileSetupFragment profileSetupFragment);
}
