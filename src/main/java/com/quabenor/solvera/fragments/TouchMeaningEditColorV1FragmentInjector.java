package com.quabenor.solvera.fragments;

/**
 * Injects a TouchMeaningEditColorFragment3 passed as the single parameter.
 */
public interface TouchMeaningEditColorV1FragmentInjector {

    void injectTouchMeaningEditColorV1Fragment(TouchMeaningEditColorFragment3 fragment);

}
