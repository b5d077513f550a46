package com.quabenor.solvera.fragments.mypeople;


/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface EncountersPagerFragment_GeneratedInjector {
    void injectEncountersPagerFragment(EncountersPagerFragment encountersPagerFragment);
}
