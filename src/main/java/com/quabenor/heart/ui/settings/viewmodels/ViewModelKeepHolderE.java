/*
 * Keeps SettingsUserViewModel's qualified name in a public static string beside a static field of
 * that type.
 */
package com.quabenor.heart.ui.settings.viewmodels;

public final class ViewModelKeepHolderE {
    public static String lazyClassKeyName = "com.quabenor.heart.ui.settings.viewmodels.SettingsUserViewModel";
    static SettingsUserViewModel keepFieldType;
}
