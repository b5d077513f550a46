/*
 * Pairs a static field typed as HeartbeatDetailViewModel with that class's fully qualified name,
 * held as a plain string.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForHeartbeatDetailViewModel {
  static HeartbeatDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel";
}
