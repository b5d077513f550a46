/*
 * Declares the one call that injects dependencies into a DeviceScanFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectSearchingFragmentApi25Injector {
    void injectConnectSearchingFragmentApi25(DeviceScanFragment instance);
}
