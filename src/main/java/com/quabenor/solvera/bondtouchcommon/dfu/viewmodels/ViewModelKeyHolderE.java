/*
 * Pairs a static DfuUpdateViewModel-typed field with that class's fully qualified name as a
 * string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderE {

    static DfuUpdateViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel";
}
