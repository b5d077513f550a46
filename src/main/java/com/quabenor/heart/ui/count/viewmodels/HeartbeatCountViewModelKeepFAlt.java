package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepFAlt {
    /**
     * Never assigned. It holds the same key string as HeartbeatCountViewModelKeepF.
     */
    static EmailsViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.EmailsViewModel";
}
