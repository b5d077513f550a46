/*
 * Declares one method, injectConsentErrorFragment, whose parameter is a ParentEmailFragment.
 */
package com.quabenor.solvera.fragments;

public interface ConsentErrorFragmentInjector {
    void injectConsentErrorFragment(ParentEmailFragment parentEmailFragment);
}
