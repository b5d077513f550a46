/*
 * Declares the single call that injects dependencies into a LocationPermissionFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface InvitationShareDataFragmentInjector {
    void injectInvitationShareDataFragment(LocationPermissionFragment invitationShareDataFragment);
}
