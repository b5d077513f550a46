/*
 * Declares the one call that injects dependencies into a ConnectPermissionsActivity.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectPermissionsActivityInjector {
    void injectConnectPermissionsActivity(ConnectPermissionsActivity instance);
}
