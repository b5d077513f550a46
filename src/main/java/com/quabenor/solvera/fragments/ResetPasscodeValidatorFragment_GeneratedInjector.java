package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ResetPasscodeValidatorFragment_GeneratedInjector {
    void injectResetPasscodeValidatorFragment(ResetPasscodeValidatorFragment resetPasscodeValidatorFragment);
}
