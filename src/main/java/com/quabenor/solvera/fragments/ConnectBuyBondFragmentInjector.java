/*
 * Declares one method that injects a ConnectOptionsFragment instance.
 */
package com.quabenor.solvera.fragments;

public interface ConnectBuyBondFragmentInjector {

    void injectConnectBuyBondFragment(ConnectOptionsFragment fragment);

}
