/*
 * Keeps a DfuUpdateConfirmViewModel-typed static field alongside that class's full name as a
 * string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderD {

    static DfuUpdateConfirmViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel";

}
