/*
 * Declares the one call that injects dependencies into a ConnectActivity.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectActivityInjector {
    void injectConnectActivity(ConnectActivity instance);
}
