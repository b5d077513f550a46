/*
 * Pairs a public class-key name string with a static TouchHistoryViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class HistoryRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.u2";
   static TouchHistoryViewModel keepFieldType;
}
