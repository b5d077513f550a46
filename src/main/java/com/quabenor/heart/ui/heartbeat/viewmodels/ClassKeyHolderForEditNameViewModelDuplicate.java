/*
 * Holds the same EditNameViewModel name string and field type as
 * ClassKeyHolderForEditNameViewModel.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForEditNameViewModelDuplicate {
  static EditNameViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel";
}
