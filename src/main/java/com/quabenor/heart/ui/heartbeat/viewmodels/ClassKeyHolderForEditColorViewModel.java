/*
 * Pairs a static field typed as EditColorViewModel with that class's fully qualified name, held as
 * a string.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels;

public final class ClassKeyHolderForEditColorViewModel {
  static EditColorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quabenor.heart.ui.heartbeat.viewmodels.EditColorViewModel";
}
