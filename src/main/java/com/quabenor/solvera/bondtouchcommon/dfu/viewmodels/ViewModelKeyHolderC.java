/*
 * Pairs a static DfuUpdateConfirmViewModel-typed field with that class's fully qualified name as a
 * string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderC {

    static DfuUpdateConfirmViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel";
}
