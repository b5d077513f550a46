package com.quabenor.heart.ui.library.viewmodels;

public final class LibraryViewModelsKeepHolderB {
    /**
     * This key matches the one in LibraryViewModelsKeepHolderA, so change the two strings
     * together.
     */
    static HeartbeatsLibraryViewModel keepFieldType;

    // Class key name of the view model.
    public static String lazyClassKeyName = "com.quabenor.heart.ui.library.viewmodels.HeartbeatsLibraryViewModel";
}
