package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface BirthdayFragment_GeneratedInjector {
    void injectBirthdayFragment(BirthDateFragment birthDateFragment);
}
