package com.quabenor.heart.ui.dashboard.viewmodels;

// Holds the view model type and the class name used as its lazy map key.
public final class WalkthroughViewModelProvideLazyKey {

  static WalkthroughViewModel keepFieldType;

  /**
   * Public and not final, so any code can reassign it at runtime.
   */
  public static String lazyClassKeyName = "com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel";
}
