package com.quabenor.solvera.fragments;

/**
 * Injection entry; despite its name, it takes a TransitionScreenFragment.
 */
public interface SettingsRegulatoryCertificationV3FragmentComponent {
    void injectSettingsRegulatoryCertificationV3Fragment(TransitionScreenFragment transitionScreenFragment);
}
