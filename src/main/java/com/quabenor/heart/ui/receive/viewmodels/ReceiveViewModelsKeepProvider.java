/*
 * Cannot be instantiated; provide always returns true, reading no state.
 */
package com.quabenor.heart.ui.receive.viewmodels;

public final class ReceiveViewModelsKeepProvider {
    private ReceiveViewModelsKeepProvider() {}

    public static boolean provide() {
        return true;
    }
}
