/*
 * Keeps a DfuUpdateViewModel-typed static field alongside that class's full name as a string.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels;

public final class ViewModelKeyHolderF {

    static DfuUpdateViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateViewModel";

}
