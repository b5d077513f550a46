/*
 * Declares the one method that fills the injected members of a given SharedGalleryActivity.
 */
package com.quabenor.solvera;

// Injector for com.quabenor.solvera.SharedGalleryActivity
public interface SharedGalleryInjector {
  void injectSharedGalleryActivity(SharedGalleryActivity sharedGalleryActivity);
}
