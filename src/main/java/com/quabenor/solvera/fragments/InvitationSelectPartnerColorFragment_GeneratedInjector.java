package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface InvitationSelectPartnerColorFragment_GeneratedInjector {
    void injectInvitationSelectPartnerColorFragment(InvitationSelectPartnerColorFragment invitationSelectPartnerColorFragment);
}
