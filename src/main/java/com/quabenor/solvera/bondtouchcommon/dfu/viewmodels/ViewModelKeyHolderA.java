/*
 * Pairs a static DfuInfoViewModel-typed field with that class's fully qualified name as a string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderA {

    static DfuInfoViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel";
}
