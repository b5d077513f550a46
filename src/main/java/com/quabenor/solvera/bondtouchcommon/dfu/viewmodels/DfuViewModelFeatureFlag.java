/*
 * Offers a static, uninstantiable provider whose value is always true.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class DfuViewModelFeatureFlag {

    private DfuViewModelFeatureFlag() {
    }

    public static boolean provide() {
        return true;
    }

}
