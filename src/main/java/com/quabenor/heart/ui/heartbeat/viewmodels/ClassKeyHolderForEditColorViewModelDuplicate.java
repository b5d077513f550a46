/*
 * Holds the same EditColorViewModel name string and field type as
 * ClassKeyHolderForEditColorViewModel.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForEditColorViewModelDuplicate {
  static EditColorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel";
}
