/*
 * Declares the one call that injects dependencies into a CompanionPairingFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectSearchingFragmentInjector {
    void injectConnectSearchingFragment(CompanionPairingFragment instance);
}
