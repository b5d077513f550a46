/*
 * Publishes whether the device has a cellular or Wi-Fi network as observable LiveData. While
 * observers are active, a system network callback adds and removes networks in a shared
 * synchronized set and posts whether that set is non-empty after each change. Becoming inactive
 * unregisters the callback and empties the set, so each activation starts from nothing and relies
 * on the callback to report the current networks again.
 */
package com.quabenor.solvera.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import timber.log.Timber;

// Holds true while at least one tracked network is available
public class ConnectivityLiveData extends LiveData<Boolean> {
    /**
     * Callbacks arrive on a system thread, hence postValue rather than setValue; each one changes
     * the set first and then posts its emptiness, so the posted value reflects the change just
     * made.
     */
    private final ConnectivityManager.NetworkCallback listener = new ConnectivityManager.NetworkCallback() {
        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onAvailable(Network network) {
            super.onAvailable(network);
            getNetworks(ConnectivityLiveData.this).add(network);
            Timber.d("onAvailable() called with: network = [" + network + "]");
            ConnectivityLiveData.this.postValue(Boolean.valueOf(!getNetworks(ConnectivityLiveData.this).isEmpty()));
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onLost(Network network) {
            super.onLost(network);
            Timber.d("onLost() called with: network = [" + network + "]");
            // Removing a network that is not in the set changes nothing, so a late onLost simply
            // posts the current state again.
            getNetworks(ConnectivityLiveData.this).remove(network);
            ConnectivityLiveData.this.postValue(Boolean.valueOf(!getNetworks(ConnectivityLiveData.this).isEmpty()));
        }
    };
    private final ConnectivityManager connectivityManager;
    private final Set<Network> mNetworks;
    private final NetworkRequest networkRequest;

    public ConnectivityLiveData(Application application) {
        // Only networks with cellular or Wi-Fi transport match this request; networks with other
        // transports, such as Ethernet, are not reported to the callback.
        this.networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Synchronized because the callback thread writes to it while onActive and onInactive on
        // the main thread read and clear it.
        this.mNetworks = Collections.synchronizedSet(new HashSet<Network>());
    }

    /**
     * Static accessor the anonymous callback uses to reach the set.
     */
    public static Set getNetworks(ConnectivityLiveData connectivityLiveData) {
        return connectivityLiveData.mNetworks;
    }

    @Override // androidx.lifecycle.LiveData
    public void onActive() {
        Timber.d("onActive() called");
        // Posted before registering; since onInactive empties the set, this first value is false
        // until the callback reports a network.
        postValue(Boolean.valueOf(!this.mNetworks.isEmpty()));
        this.connectivityManager.registerNetworkCallback(this.networkRequest, this.listener);
    }

    @Override // androidx.lifecycle.LiveData
    public void onInactive() {
        Timber.d("onInactive() called");
        this.connectivityManager.unregisterNetworkCallback(this.listener);
        // Cleared after unregistering so stale networks are not counted at the next activation;
        // the value posted last is left unchanged.
        this.mNetworks.clear();
    }
}
