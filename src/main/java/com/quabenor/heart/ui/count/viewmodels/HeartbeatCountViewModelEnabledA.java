/*
 * Holds one static provider that returns true on every call.
 */
package com.quabenor.heart.ui.count.viewmodels;

public final class HeartbeatCountViewModelEnabledA {
    public static boolean provide() {
        return true;
    }

    private HeartbeatCountViewModelEnabledA() {
    }
}
