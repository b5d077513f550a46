/*
 * Declares the one method a generated component uses to inject a TouchHistoryFragment.
 */
package com.quabenor.solvera.fragments;

public interface TouchHistoryFragmentInjector {
    void injectTouchHistoryFragment(TouchHistoryFragment fragment);
}
