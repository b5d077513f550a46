/*
 * Holds the same key name and TouchHistoryViewModel field type as HistoryRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class SnapshotRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.u2";
   static TouchHistoryViewModel keepFieldType;
}
