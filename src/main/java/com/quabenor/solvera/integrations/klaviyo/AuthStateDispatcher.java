/*
 * Routes a Firebase auth callback to one of two handlers, chosen by the kind number fixed at
 * construction, so one class can serve as the listener for both. The target is stored untyped and
 * cast only when the callback runs, so a kind that does not match the target fails there with a
 * ClassCastException.
 */
package com.quabenor.solvera.integrations.klaviyo;

import androidx.lifecycle.i_2;

import com.google.firebase.auth.FirebaseAuth;
import com.quabenor.heart.repository.RequestRepository;

public final class AuthStateDispatcher implements FirebaseAuth.a_2 {
    public final int kind;
    public final i_2 target;

    public AuthStateDispatcher(i_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.firebase.auth.FirebaseAuth.a_2
    public final void a(FirebaseAuth firebaseAuth) {
        // kind 0 forwards to KlaviyoManager, any other kind to RequestRepository
        switch (this.kind) {
            case 0:
                KlaviyoManager.onAuthChanged((KlaviyoManager) this.target, firebaseAuth);
                return;
            default:
                RequestRepository.onAuthStateChanged((RequestRepository) this.target, firebaseAuth);
                return;
        }
    }
}
