package com.quabenor.solvera.fragments;

/**
 * Injection entry taking a TouchMeaningSelectColorV3Fragment.
 */
public interface TouchMeaningSelectColorV3Component {
    void injectTouchMeaningSelectColorV3Fragment(TouchMeaningSelectColorV3Fragment touchMeaningSelectColorFragment);
}
