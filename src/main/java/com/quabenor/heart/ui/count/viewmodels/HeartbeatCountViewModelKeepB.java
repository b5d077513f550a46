package com.quabenor.heart.ui.count.viewmodels;

// Class-name key under which the view model is bound.
public final class HeartbeatCountViewModelKeepB {
    /**
     * Never assigned. It only ties this class to the HeartbeatCountChooseViewModel type.
     */
    static HeartbeatCountChooseViewModel keepFieldType;
    public static String lazyClassKeyName = "com.quabenor.heart.ui.count.viewmodels.HeartbeatCountChooseViewModel";
}
