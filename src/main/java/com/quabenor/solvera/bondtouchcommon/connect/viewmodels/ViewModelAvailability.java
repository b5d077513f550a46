/*
 * Reports availability through provide, which always returns true.
 */
package com.quabenor.solvera.bondtouchcommon.connect.viewmodels;

public final class ViewModelAvailability {

    private ViewModelAvailability() {}

    public static boolean provide() {
        return true;
    }
}
