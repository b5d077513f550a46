package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface EncounterSetFragment_GeneratedInjector {
    void injectEncounterSetFragment(EncounterSetFragment encounterSetFragment);
}
