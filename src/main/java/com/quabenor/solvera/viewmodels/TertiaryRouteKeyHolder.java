/*
 * Holds the same key name and DashboardActivityViewModel field type as BackupRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class TertiaryRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.r";
   static DashboardActivityViewModel keepFieldType;
}
