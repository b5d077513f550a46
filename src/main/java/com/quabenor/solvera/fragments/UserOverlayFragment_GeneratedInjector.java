package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface UserOverlayFragment_GeneratedInjector {
    void injectUserOverlayFragment(UserOverlayFragment userOverlayFragment);
}
