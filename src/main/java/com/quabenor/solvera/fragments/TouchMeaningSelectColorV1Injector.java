package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TouchMeaningSelectColorV1Injector {
    void injectTouchMeaningSelectColorV1Fragment(TouchMeaningSelectColorV1Fragment touchMeaningSelectColorV1Fragment);
}
