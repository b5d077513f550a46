/*
 * Declares the one call that injects dependencies into a ConnectPairedFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectPairedFragmentInjector {
    void injectConnectPairedFragment(ConnectPairedFragment instance);
}
