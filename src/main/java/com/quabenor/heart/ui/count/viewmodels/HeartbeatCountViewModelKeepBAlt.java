package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepBAlt {
    /**
     * Never assigned. It holds the same key string as HeartbeatCountViewModelKeepB.
     */
    static HeartbeatCountChooseViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel";
}
