package com.quabenor.solvera;

/**
 * Lazy class key of {@link SendImageViewModel}; keepFieldType keeps the type referenced.
 */
public final class ClassNameKeys {
    /**
     * Public and non-final, so any code may reassign this key.
     */
    public static String lazyClassKeyName = "com.quabenor.solvera.o1";
    static SendImageViewModel keepFieldType;
}
