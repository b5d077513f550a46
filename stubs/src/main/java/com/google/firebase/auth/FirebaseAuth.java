// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, not served here):
// the sign-in service the app calls, kept on this machine. Users live in memory; an email sign-in
// link is "sent" by recording it in com.quabenor.stubs.auth.EmailLinkOutbox, and signed-in users
// get ID tokens from com.quabenor.stubs.auth.TokenCheck, which the replacement server checks.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quabenor.stubs.auth.EmailLinkOutbox;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    /** Where links point when ActionCodeSettings names no URL: the project's auth domain. */
    static final String AUTH_ACTION_URL = "https://solvera.firebaseapp.com/__/auth/action";

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is held in memory only, so it is lost when the process ends, whereas Firebase restores
     * the signed-in user on the next start.
     */
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** As Firebase does, the listener hears the current state once on registration, then each change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** As a new FirebaseApp's FirebaseAuth has none: drops the listeners an earlier app registered in this process. */
    public void clearListenersForTest() {
        listeners.clear();
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (settings == null || !settings.canHandleCodeInApp()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_ARGUMENT_ERROR", "handleCodeInApp must be true for email link sign-in."));
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            pendingCodes.put(code, normalize(email));
        }
        // The link is the settings URL, or AUTH_ACTION_URL, with mode and oobCode appended.
        // Firebase's emailed link instead goes to its action handler and carries the settings URL
        // as continueUrl.
        Uri.Builder link = Uri.parse(settings.getUrl() != null ? settings.getUrl() : AUTH_ACTION_URL).buildUpon()
                .appendQueryParameter("mode", "signIn")
                .appendQueryParameter("oobCode", code);
        EmailLinkOutbox.record(email, link.build().toString());
        return Tasks.forResult(null);
    }

    public boolean isSignInWithEmailLink(String link) {
        return oobCode(link) != null;
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        FirebaseUser user;
        synchronized (this) {
            FirebaseAuthException error = useCode(email, link);
            if (error != null) {
                return Tasks.forException(error);
            }
            user = usersByEmail.get(normalize(email));
            if (user == null) {
                user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28), email);
                usersByEmail.put(normalize(email), user);
            }
        }
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        // Only email-link credentials can be linked here, while Firebase also links credentials
        // from Google, phone and other providers.
        if (!(credential instanceof EmailAuthCredential)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "Unsupported credential."));
        }
        EmailAuthCredential emailCredential = (EmailAuthCredential) credential;
        synchronized (this) {
            FirebaseUser owner = usersByEmail.get(normalize(emailCredential.getEmail()));
            if (owner != null && owner != user) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            FirebaseAuthException error = useCode(emailCredential.getEmail(), emailCredential.getLink());
            if (error != null) {
                return Tasks.forException(error);
            }
            if (user.getEmail() != null) {
                usersByEmail.remove(normalize(user.getEmail()));
            }
            user.setEmail(emailCredential.getEmail());
            usersByEmail.put(normalize(emailCredential.getEmail()), user);
        }
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * No recent sign-in is required here, unlike Firebase, which can fail a deletion with
     * FirebaseAuthRecentLoginRequiredException.
     */
    Task<Void> delete(FirebaseUser user) {
        synchronized (this) {
            if (user.getEmail() != null) {
                usersByEmail.remove(normalize(user.getEmail()));
            }
        }
        if (currentUser == user) {
            setCurrentUser(null);
        }
        return Tasks.forResult(null);
    }

    private FirebaseAuthException useCode(String email, String link) {
        String code = oobCode(link);
        String sentTo = code == null ? null : pendingCodes.get(code);
        if (sentTo == null) {
            return new FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The action code is invalid or has already been used.");
        }
        if (email == null || !sentTo.equals(normalize(email))) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email does not match the address the link was sent to.");
        }
        pendingCodes.remove(code);
        return null;
    }

    private static String oobCode(String link) {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        if (uri.isHierarchical() && uri.getQueryParameter("link") != null) {
            uri = Uri.parse(uri.getQueryParameter("link"));
        }
        if (!uri.isHierarchical() || !"signIn".equals(uri.getQueryParameter("mode"))) {
            return null;
        }
        String code = uri.getQueryParameter("oobCode");
        return code == null || code.isEmpty() ? null : code;
    }

    private static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
