/*
 * Adapts a Firebase auth callback to FirebaseAuthStateFlow, handing each auth instance it
 * receives, together with the stored scope, to emitCurrentUser.
 */
package com.quabenor.solvera.repository;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthListenerAdapter implements FirebaseAuth.a_2 {
    public final t9.p_2 scope;

    public AuthListenerAdapter(t9.p_2 scope) {
        this.scope = scope;
    }

    @Override // com.google.firebase.auth.FirebaseAuth.a_2
    public final void a(FirebaseAuth firebaseAuth) {
        FirebaseAuthStateFlow.emitCurrentUser(this.scope, firebaseAuth);
    }
}
