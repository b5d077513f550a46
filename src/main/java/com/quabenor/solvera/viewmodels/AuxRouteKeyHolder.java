/*
 * Pairs a public class-key name string with a static ProfileSetupViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class AuxRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.r1";
   static ProfileSetupViewModel keepFieldType;
}
