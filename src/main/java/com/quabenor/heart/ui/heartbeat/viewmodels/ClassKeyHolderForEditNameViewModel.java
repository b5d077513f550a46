/*
 * Pairs a static field typed as EditNameViewModel with that class's fully qualified name, held as
 * a string.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForEditNameViewModel {
  static EditNameViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel";
}
