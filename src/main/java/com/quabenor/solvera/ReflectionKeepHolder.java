package com.quabenor.solvera;

/**
 * The string names o1 in this package. Renaming or moving o1 without updating it breaks that
 * match.
 */
public final class ReflectionKeepHolder {

    // Only holds a reference to the type
    static o1 keepFieldType;

    // Class name used as the lazy class key
    public static String lazyClassKeyName = "com.quabenor.solvera.o1";
}
