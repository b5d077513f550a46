package com.quabenor.heart.ui.receive.viewmodels;

public final class ReceiveViewModelsKeepHolderA {
    /**
     * This class never assigns the field. It only ties the view model type to the key string
     * below.
     */
    static ReceivedHeartbeatViewModel keepFieldType;

    // Class key name of the view model.
    public static String lazyClassKeyName = "com.quabenor.heart.ui.receive.viewmodels.ReceivedHeartbeatViewModel";
}
