/*
 * Holds a static provider that returns true on every call and cannot be instantiated.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class DfuViewModelFeatureFlagThree {

    private DfuViewModelFeatureFlagThree() {
    }

    public static boolean provide() {
        return true;
    }

}
