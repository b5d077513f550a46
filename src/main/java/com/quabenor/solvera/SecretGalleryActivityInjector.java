/*
 * Declares the entry point that injects fields into a SecretGalleryActivity.
 */
package com.quabenor.solvera;

public interface SecretGalleryActivityInjector {
  void injectSecretGalleryActivity(SecretGalleryActivity secretGalleryActivity);
}
