package com.quabenor.solvera.viewmodels;

/**
 * Its key string matches the Binds holder's; keepFieldType is never assigned, so stays null.
 */
public final class DashboardPartnerViewModelProvidesKeyHolder {
    //name of the view model class this key stands for
    public static String lazyClassKeyName = "com.quabenor.solvera.viewmodels.A";
    //keeps a reference to the view model type
    static DashboardPartnerViewModel keepFieldType;
}
