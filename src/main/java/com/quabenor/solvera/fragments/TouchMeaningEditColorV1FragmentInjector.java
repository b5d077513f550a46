package com.quabenor.solvera.fragments;

/**
 * Injects a TouchMeaningEditColorV1Fragment passed as the single parameter.
 */
public interface TouchMeaningEditColorV1FragmentInjector {

    void injectTouchMeaningEditColorV1Fragment(TouchMeaningEditColorV1Fragment fragment);

}
