/*
 * Holds the same key name and MyPeopleViewModel field type as CacheRouteKeyHolder.
 */
package com.quabenor.solvera.viewmodels;

public final class MirrorRouteKeyHolder {
   public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.v0";
   static MyPeopleViewModel keepFieldType;
}
