/*
 * Pairs a public class-key name string with a static ResetPasscodeErrorViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class RestoreRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.w1";
   static ResetPasscodeErrorViewModel keepFieldType;
}
