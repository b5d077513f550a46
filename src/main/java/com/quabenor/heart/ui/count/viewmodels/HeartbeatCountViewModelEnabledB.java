/*
 * Exposes a static provide method that always returns the constant true.
 */
package com.quabenor.heart.ui.count.viewmodels;

public final class HeartbeatCountViewModelEnabledB {
    public static boolean provide() {
        return true;
    }

    private HeartbeatCountViewModelEnabledB() {
    }
}
