package com.quabenor.solvera.fragments.v3.tutorial;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface LightsMeaningPageFragment_GeneratedInjector {
    void injectLightsMeaningPageFragment(LightsMeaningBatteryFragment lightsMeaningBatteryFragment);
}
