/*
 * Lets a component inject members into an InvitationSelectPartnerIconFragment through one method.
 */
package com.quabenor.solvera.fragments;

public interface InvitationSelectPartnerIconFragmentInjector {
    void injectInvitationSelectPartnerIconFragment(InvitationSelectPartnerIconFragment invitationSelectPartnerIconFragment);
}
