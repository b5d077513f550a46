/*
 * Pairs a public class-key name string with a static MyPeopleViewModel-typed field.
 */
package com.quabenor.solvera.viewmodels;

public final class CacheRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.v0";
   static MyPeopleViewModel keepFieldType;
}
