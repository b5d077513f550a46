/*
 * Declares the single component method that injects a HeartSettingsOverviewFragment.
 */
package com.quabenor.heart.ui.settings;

public interface HeartSettingsOverviewFragmentInjector {
  void injectHeartSettingsOverviewFragment(
      HeartSettingsOverviewFragment heartSettingsOverviewFragment);
}
