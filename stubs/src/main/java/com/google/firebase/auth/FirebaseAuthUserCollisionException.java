// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (com.google.firebase:firebase-auth,
// not served here): the email already belongs to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
