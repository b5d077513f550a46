/*
 * Declares the one call that injects dependencies into a ConnectPermissionsFragment.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public interface ConnectPermissionsFragmentInjector {
    void injectConnectPermissionsFragment(ConnectPermissionsFragment instance);
}
