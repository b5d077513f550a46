package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ResetPasscodeErrorFragment_GeneratedInjector {
    void injectResetPasscodeErrorFragment(ResetPasscodeErrorFragment resetPasscodeErrorFragment);
}
