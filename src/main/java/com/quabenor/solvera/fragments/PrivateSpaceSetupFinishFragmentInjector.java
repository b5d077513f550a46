package com.quabenor.solvera.fragments;

public interface PrivateSpaceSetupFinishFragmentInjector {
    /**
     * The parameter type is ChatSetupDoneFragment, so only that class can be injected.
     */
    void injectPrivateSpaceSetupFinishFragment(ChatSetupDoneFragment chatSetupDoneFragment);
}
