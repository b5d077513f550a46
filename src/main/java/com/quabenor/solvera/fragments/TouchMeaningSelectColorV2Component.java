package com.quabenor.solvera.fragments;

/**
 * Injection entry taking a TouchMeaningSelectColorV2Fragment.
 */
public interface TouchMeaningSelectColorV2Component {
    void injectTouchMeaningSelectColorV2Fragment(TouchMeaningSelectColorV2Fragment touchMeaningSelectColorFragment);
}
