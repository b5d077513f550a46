package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface SettingsRegulatoryCertificationV3Fragment_GeneratedInjector {
    void injectSettingsRegulatoryCertificationV3Fragment(TransitionScreenFragment transitionScreenFragment);
}
