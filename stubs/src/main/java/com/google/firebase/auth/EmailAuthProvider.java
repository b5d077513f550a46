// Stand-in for Firebase Auth's EmailAuthProvider (com.google.firebase:firebase-auth, not served
// here).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredentialWithLink(String email, String emailLink) {
        return new EmailAuthCredential(email, emailLink);
    }
}
