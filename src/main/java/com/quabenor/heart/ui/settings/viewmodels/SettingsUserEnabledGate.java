/*
 * provide takes no input and returns true on every call.
 */
package com.quabenor.heart.ui.settings.viewmodels;

public final class SettingsUserEnabledGate {
  private SettingsUserEnabledGate() {
  }

  public static boolean provide() {
    return true;
  }
}
