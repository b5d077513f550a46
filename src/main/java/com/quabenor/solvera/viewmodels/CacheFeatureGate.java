/*
 * Exposes a static provide() that always returns true; it cannot be instantiated.
 */
package com.quabenor.solvera.viewmodels;

public final class CacheFeatureGate {
   public static boolean provide() {
      return true;
   }

   private CacheFeatureGate() {
   }
}
