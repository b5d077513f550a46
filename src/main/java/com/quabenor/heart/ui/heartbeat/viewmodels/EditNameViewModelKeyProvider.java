/*
 * provide() always returns true, and the private constructor prevents instances.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class EditNameViewModelKeyProvider {
  private EditNameViewModelKeyProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
