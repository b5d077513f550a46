/*
 * Pairs a view model's fully qualified class name string with a static field of that view model
 * type.
 */
package com.quabenor.heart.ui.request.choose.viewmodels;

public final class ChooseViewModelLazyKeysPrimary {

    public static String lazyClassKeyName = "com.quabenor.heart.ui.request.choose.viewmodels.ChooseHeartbeatViewModel";

    static ChooseHeartbeatViewModel keepFieldType;
}
