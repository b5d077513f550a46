/*
 * generatedComponent() must implement this, or the cast in inject() fails.
 */
package com.quabenor.heart.ui.library;

public interface HeartbeatsLibraryFragmentInjector {
  void injectHeartbeatsLibraryFragment(HeartbeatsLibraryFragment fragment);
}
