/*
 * Declares a single method that accepts a CrashlyticsRemoteConfigListener.
 */
package app.remoteconfig;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

public interface RemoteConfigCallback {
    void registerListener(CrashlyticsRemoteConfigListener listener);
}
