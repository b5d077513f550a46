package com.quabenor.solvera.fragments.mypeople;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface FineTuningVibrationOverlayFragment_GeneratedInjector {
    void injectFineTuningVibrationOverlayFragment(FineTuningVibrationOverlayFragment fineTuningVibrationOverlayFragment);
}
