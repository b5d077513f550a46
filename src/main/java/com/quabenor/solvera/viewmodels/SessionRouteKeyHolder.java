/*
 * Holds the same key name and TutorialSendTouchTryViewModel field type as ReplayRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class SessionRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.s3";
   static TutorialSendTouchTryViewModel keepFieldType;
}
