package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepF {
    /**
     * Never assigned. It only ties this class to the EmailsViewModel type.
     */
    static EmailsViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.EmailsViewModel";
}
