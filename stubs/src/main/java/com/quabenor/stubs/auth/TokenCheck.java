// Stand-in for Firebase Auth's ID tokens and their check on the server (Firebase Admin's
// verifyIdToken): a token is the user's uid signed with HMAC-SHA256 under one key shared by the
// sign-in stand-in, which issues tokens, and the replacement server, which checks them.
package com.quabenor.stubs.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TokenCheck {
    private static final byte[] KEY = "solvera-local-token-key".getBytes(StandardCharsets.UTF_8);

    private TokenCheck() {
    }

    /** Issues a token for the given uid: base64url(uid) + "." + base64url(HMAC(uid)). */
    public static String sign(String uid) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        byte[] uidBytes = uid.getBytes(StandardCharsets.UTF_8);
        return encoder.encodeToString(uidBytes) + "." + encoder.encodeToString(mac(uidBytes));
    }

    /** Returns the uid a token was issued for, or null when the token is missing or forged. */
    public static String verify(String token) {
        if (token == null) {
            return null;
        }
        if (token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        int dot = token.indexOf('.');
        if (dot <= 0) {
            return null;
        }
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            byte[] uidBytes = decoder.decode(token.substring(0, dot));
            byte[] signature = decoder.decode(token.substring(dot + 1));
            if (!MessageDigest.isEqual(mac(uidBytes), signature)) {
                return null;
            }
            return new String(uidBytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] mac(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
