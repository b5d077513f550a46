package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface PrivateSpaceSetupFinishFragmentComponent {
    void injectPrivateSpaceSetupFinishFragment(ChatSetupDoneFragment chatSetupDoneFragment);
}
