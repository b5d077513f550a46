package com.quabenor.solvera;

/**
 * The string names SendImageViewModel in this package. Renaming or moving it without updating
 * it breaks that match.
 */
public final class ReflectionKeepHolder {

    // Only holds a reference to the type
    static SendImageViewModel keepFieldType;

    // Class name used as the lazy class key
    public static String lazyClassKeyName = "com.quabenor.solvera.SendImageViewModel";
}
