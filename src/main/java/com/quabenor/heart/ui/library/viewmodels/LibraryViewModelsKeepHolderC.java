package com.quabenor.heart.ui.library.viewmodels;

public final class LibraryViewModelsKeepHolderC {
    /**
     * This class never assigns the field. It only ties the view model type to the key string
     * below.
     */
    static PendingLibraryViewModel keepFieldType;

    // Class key name of the view model.
    public static String lazyClassKeyName = "com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel";
}
