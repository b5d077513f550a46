package com.quabenor.heart.ui.library.viewmodels;

public final class LibraryViewModelsKeepHolderD {
    /**
     * This key matches the one in LibraryViewModelsKeepHolderC, so change the two strings
     * together.
     */
    static PendingLibraryViewModel keepFieldType;

    // Class key name of the view model.
    public static String lazyClassKeyName = "com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel";
}
