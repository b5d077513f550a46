/*
 * provide() always returns true, and the private constructor prevents instances.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class EditColorViewModelKeyProvider {
  private EditColorViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
