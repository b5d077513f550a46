package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface TutorialAddPartnersIntroFragment_GeneratedInjector {
    void injectTutorialAddPartnersIntroFragment(AddPartnersIntroFragment addPartnersIntroFragment);
}
