/*
 * Declares the one call that injects dependencies into a ConnectErrorFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectErrorFragmentInjector {
    void injectConnectErrorFragment(ConnectErrorFragment instance);
}
