/*
 * Holds the same key name and ResetPasscodeErrorViewModel field type as RestoreRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class SyncRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.w1";
   static ResetPasscodeErrorViewModel keepFieldType;
}
