/*
 * Declares the one call that injects dependencies into a ConnectSetupFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectSetupFragmentInjector {
    void injectConnectSetupFragment(ConnectSetupFragment instance);
}
