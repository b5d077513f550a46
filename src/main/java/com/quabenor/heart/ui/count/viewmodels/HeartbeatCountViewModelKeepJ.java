package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepJ {
    /**
     * Never assigned. It only ties this class to the HeartbeatCountViewModel type.
     */
    static HeartbeatCountViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModel";
}
