// Stand-in for Firebase Auth's EmailAuthCredential (com.google.firebase:firebase-auth, not served
// here): an email address with the sign-in link sent to it.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String link;

    EmailAuthCredential(String email, String link) {
        this.email = email;
        this.link = link;
    }

    public String getEmail() {
        return email;
    }

    String getLink() {
        return link;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }
}
