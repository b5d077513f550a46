package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ConnectBuyBondFragment_GeneratedInjector {
    void injectConnectBuyBondFragment(ConnectOptionsFragment connectOptionsFragment);
}
