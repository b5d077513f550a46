package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface InvitationSuccessFragment_GeneratedInjector {
    void injectInvitationSuccessFragment(InvitationSuccessFragment invitationSuccessFragment);
}
