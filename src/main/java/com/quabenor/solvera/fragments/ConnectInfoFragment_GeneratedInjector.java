package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface ConnectInfoFragment_GeneratedInjector {
    void injectConnectInfoFragment(GoToPairingFragment goToPairingFragment);
}
