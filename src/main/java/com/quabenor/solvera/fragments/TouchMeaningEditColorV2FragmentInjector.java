package com.quabenor.solvera.fragments;

public interface TouchMeaningEditColorV2FragmentInjector {
    /**
     * The parameter type is TouchMeaningEditColorV2Fragment, so only that class can be injected.
     */
    void injectTouchMeaningEditColorV2Fragment(TouchMeaningEditColorV2Fragment touchMeaningEditColorV2Fragment);
}
