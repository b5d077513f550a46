package com.quabenor.solvera.viewmodels;

/**
 * Its key string matches the Provides holder's; keepFieldType is never assigned, so stays null.
 */
public final class ChangeUsernameViewModelBindsKeyHolder {
    //name of the view model class this key stands for
    public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.F1";
    //keeps a reference to the view model type
    static SettingsChangeUsernameViewModel keepFieldType;
}
