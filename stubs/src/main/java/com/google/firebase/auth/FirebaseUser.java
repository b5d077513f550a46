// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth, not served here):
// a user of the sign-in stand-in FirebaseAuth, with the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quabenor.stubs.auth.TokenCheck;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private volatile String email;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    void setEmail(String email) {
        this.email = email;
    }

    /** Email-link users have no display name. */
    public String getDisplayName() {
        return null;
    }

    /** Email-link users have no phone number. */
    public String getPhoneNumber() {
        return null;
    }

    /** The token the replacement server checks (com.quabenor.stubs.auth.TokenCheck). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(TokenCheck.sign(uid)));
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Removes the account; when it is the signed-in user, that signs out as well. */
    public Task<Void> delete() {
        return auth.delete(this);
    }
}
