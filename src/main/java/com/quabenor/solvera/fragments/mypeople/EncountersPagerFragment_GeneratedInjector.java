package com.quabenor.solvera.fragments.mypeople;

import com.quabenor.solvera.fragments.v3.EncountersPagerFragment;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface EncountersPagerFragment_GeneratedInjector {
    void injectEncountersPagerFragment(EncountersPagerFragment encountersPagerFragment);
}
