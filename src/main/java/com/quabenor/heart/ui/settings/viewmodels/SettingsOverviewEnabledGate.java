/*
 * provide takes no input and returns true on every call.
 */
package com.quabenor.heart.ui.settings.viewmodels;

public final class SettingsOverviewEnabledGate {
  private SettingsOverviewEnabledGate() {
  }

  public static boolean provide() {
    return true;
  }
}
