/*
 * Holds a static field of type ConnectViewModel and that class's fully qualified name as a string.
 */
package com.quabenor.solvera.bondtouchcommon.connect.viewmodels;

public final class ViewModelKeepHolderTwo {

    static ConnectViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel";
}
