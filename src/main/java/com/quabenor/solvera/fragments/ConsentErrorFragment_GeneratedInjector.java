package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ConsentErrorFragment_GeneratedInjector {
    void injectConsentErrorFragment(ParentEmailFragment consentErrorFragment);
}
