package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface PrivateSpaceKeysAndSessionFragmentComponent {
    void injectPrivateSpaceKeysAndSessionFragment(PlaceholderFragment3 placeholderFragment3);
}
