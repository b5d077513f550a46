/*
 * Declares the one call that injects dependencies into a NoDevicesFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectSetupBottomFragmentInjector {
    void injectConnectSetupBottomFragment(NoDevicesFragment instance);
}
