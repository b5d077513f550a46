/*
 * Pairs a public class-key name string with a static DashboardActivityViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class BackupRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.r";
   static DashboardActivityViewModel keepFieldType;
}
