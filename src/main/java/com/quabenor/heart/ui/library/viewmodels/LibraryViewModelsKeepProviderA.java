/*
 * Cannot be instantiated; provide always returns true, reading no state.
 */
package com.quabenor.heart.ui.library.viewmodels;

public final class LibraryViewModelsKeepProviderA {
    private LibraryViewModelsKeepProviderA() {}

    public static boolean provide() {
        return true;
    }
}
