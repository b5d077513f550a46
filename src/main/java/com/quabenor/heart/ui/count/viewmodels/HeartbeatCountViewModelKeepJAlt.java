package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepJAlt {
    /**
     * Never assigned. It holds the same key string as HeartbeatCountViewModelKeepJ.
     */
    static HeartbeatCountViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel";
}
