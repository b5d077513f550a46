/*
 * Sign-in client contract: start sign-in with a callbacks object, or disconnect.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.b0_2;

public interface SignInClient extends Api.Client {
    void disconnect();

    void signIn(b0_2 callbacks);
}
