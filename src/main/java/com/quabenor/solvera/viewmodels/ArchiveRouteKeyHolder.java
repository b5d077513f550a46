/*
 * Pairs a public class-key name string with a static DashboardMessageViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class ArchiveRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.v";
   static DashboardMessageViewModel keepFieldType;
}
