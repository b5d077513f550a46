package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TouchMeaningSelectFragment_GeneratedInjector {
    void injectTouchMeaningSelectFragment(TouchMeaningSelectFragment touchMeaningSelectFragment);
}
