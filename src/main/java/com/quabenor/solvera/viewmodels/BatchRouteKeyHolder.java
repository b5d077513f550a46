/*
 * Pairs a public class-key name string with a static BleControlViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class BatchRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.w3";
   static BleControlViewModel keepFieldType;
}
