package com.quabenor.heart.ui.request.received.viewmodels;

public final class ReceivedViewModelKeepHolderA {

    // Class name of the view model, used as a lazy map key.
    public static String lazyClassKeyName =
            "com.quabenor.heart.ui.request.received.viewmodels.a";

    /**
     * Never assigned in this class; its key string equals HolderB's.
     */
    static RequestReceivedViewModel keepFieldType;
}
