/*
 * Plugs a client builder into the Play services Api framework, but buildClient never returns a
 * client. Options of another type fail the cast with ClassCastException; otherwise a
 * NullPointerException is raised.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Checks the options type, then always fails.
        ClientBuilderOptions builderOptions = (ClientBuilderOptions) options;
        throw new NullPointerException();
    }
}
