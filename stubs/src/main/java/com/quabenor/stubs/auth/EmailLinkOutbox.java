// Stand-in for the mail that Firebase Auth sends with an email sign-in link: the sign-in stand-in
// (com.google.firebase.auth.FirebaseAuth.sendSignInLinkToEmail) records each link here, and a test
// or the start point opens it as the user would open the mail.
package com.quabenor.stubs.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmailLinkOutbox {
    private static final Map<String, String> LINKS = new LinkedHashMap<>();

    private EmailLinkOutbox() {
    }

    public static synchronized void record(String email, String link) {
        LINKS.put(email.toLowerCase(java.util.Locale.ROOT), link);
    }

    /** The last sign-in link sent to the address, or null when none was sent. */
    public static synchronized String lastLinkFor(String email) {
        return LINKS.get(email.toLowerCase(java.util.Locale.ROOT));
    }

    public static synchronized void clear() {
        LINKS.clear();
    }
}
