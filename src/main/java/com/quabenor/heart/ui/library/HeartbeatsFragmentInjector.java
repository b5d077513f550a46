/*
 * generatedComponent() must implement this, or the cast in inject() fails.
 */
package com.quabenor.heart.ui.library;

public interface HeartbeatsFragmentInjector {
  void injectHeartbeatsFragment(HeartbeatsFragment fragment);
}
