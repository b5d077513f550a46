/*
 * Holds the same HeartbeatDetailViewModel name string and field type as
 * ClassKeyHolderForHeartbeatDetailViewModel.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForHeartbeatDetailViewModelDuplicate {
  static HeartbeatDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatDetailViewModel";
}
