/*
 * Holds the same key name and ProfileSetupViewModel field type as AuxRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class SecondaryRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.r1";
   static ProfileSetupViewModel keepFieldType;
}
