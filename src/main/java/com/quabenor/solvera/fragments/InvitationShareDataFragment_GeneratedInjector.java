package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface InvitationShareDataFragment_GeneratedInjector {
    void injectInvitationShareDataFragment(LocationPermissionFragment locationPermissionFragment);
}
