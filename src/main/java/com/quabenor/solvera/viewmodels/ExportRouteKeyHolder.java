/*
 * Holds the same key name and BleControlViewModel field type as BatchRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class ExportRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.w3";
   static BleControlViewModel keepFieldType;
}
