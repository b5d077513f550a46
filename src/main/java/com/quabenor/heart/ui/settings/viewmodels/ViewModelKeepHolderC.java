/*
 * Keeps SettingsOverviewViewModel's qualified name in a public static string beside a static field
 * of that type.
 */
package com.quabenor.heart.ui.settings.viewmodels;

public final class ViewModelKeepHolderC {
    public static String lazyClassKeyName = "com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewViewModel";
    static SettingsOverviewViewModel keepFieldType;
}
