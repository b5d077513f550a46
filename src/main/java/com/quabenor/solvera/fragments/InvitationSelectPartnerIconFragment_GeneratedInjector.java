package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface InvitationSelectPartnerIconFragment_GeneratedInjector {
    void injectInvitationSelectPartnerIconFragment(InvitationSelectPartnerIconFragment invitationSelectPartnerIconFragment);
}
