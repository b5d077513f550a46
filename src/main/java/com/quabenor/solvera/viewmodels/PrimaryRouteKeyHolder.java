/*
 * Pairs a public class-key name string with a static LoginViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class PrimaryRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.q0";
   static LoginViewModel keepFieldType;
}
