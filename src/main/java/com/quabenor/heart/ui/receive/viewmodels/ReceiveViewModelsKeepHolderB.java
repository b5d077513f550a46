package com.quabenor.heart.ui.receive.viewmodels;

public final class ReceiveViewModelsKeepHolderB {
    /**
     * This key matches the one in ReceiveViewModelsKeepHolderA, so change the two strings
     * together.
     */
    static ReceivedHeartbeatViewModel keepFieldType;

    // Class key name of the view model.
    public static String lazyClassKeyName = "com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel";
}
