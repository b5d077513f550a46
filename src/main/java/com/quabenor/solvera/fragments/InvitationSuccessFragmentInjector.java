/*
 * Declares the single call that injects dependencies into an InvitationSuccessFragment.
 */
package com.quabenor.solvera.fragments;

public interface InvitationSuccessFragmentInjector {
    void injectInvitationSuccessFragment(InvitationSuccessFragment invitationSuccessFragment);
}
