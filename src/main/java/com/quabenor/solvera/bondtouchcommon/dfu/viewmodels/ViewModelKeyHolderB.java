/*
 * Keeps a DfuInfoViewModel-typed static field alongside that class's full name as a string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderB {

    static DfuInfoViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel";

}
