/*
 * Holds one static method that always returns true and cannot be instantiated.
 */
package com.quabenor.solvera;

public final class FlagProvider {
    private FlagProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
