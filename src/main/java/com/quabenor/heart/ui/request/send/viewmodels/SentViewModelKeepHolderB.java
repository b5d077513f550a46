package com.quabenor.heart.ui.request.send.viewmodels;

public final class SentViewModelKeepHolderB {

    // Class name of the view model, used as a lazy map key.
    public static String lazyClassKeyName =
            "com.quabenor.heart.ui.request.send.viewmodels.b";

    /**
     * Never assigned in this class; its key string equals HolderA's.
     */
    static RequestHeartbeatViewModel keepFieldType;
}
