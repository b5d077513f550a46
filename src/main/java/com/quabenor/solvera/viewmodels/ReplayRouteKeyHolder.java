/*
 * Pairs a public class-key name string with a static TutorialSendTouchTryViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class ReplayRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.s3";
   static TutorialSendTouchTryViewModel keepFieldType;
}
