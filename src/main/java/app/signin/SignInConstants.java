package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    /**
     * Set once during class initialisation and shared by every caller afterwards.
     */
    public static final SignInClientBuilder CLIENT_BUILDER;

    static {
        // Only the builder is kept; the other objects are constructed and discarded.
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        new ClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
