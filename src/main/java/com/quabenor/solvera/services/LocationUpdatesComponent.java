/*
 * Component interface whose method fills a LocationUpdatesBroadcastReceiver's injected fields.
 */
package com.quabenor.solvera.services;

public interface LocationUpdatesComponent {
    void injectLocationUpdatesBroadcastReceiver(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);
}
