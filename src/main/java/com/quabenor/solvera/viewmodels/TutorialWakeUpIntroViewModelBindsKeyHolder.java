package com.quabenor.solvera.viewmodels;

/**
 * Its key string matches the Provides holder's; keepFieldType is never assigned, so stays null.
 */
public final class TutorialWakeUpIntroViewModelBindsKeyHolder {
    //name of the view model class this key stands for
    public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.I3";
    //keeps a reference to the view model type
    static TutorialWakeUpIntroPage2ViewModel keepFieldType;
}
