/*
 * Holds the same key name and DashboardMessageViewModel field type as ArchiveRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class ImportRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.v";
   static DashboardMessageViewModel keepFieldType;
}
