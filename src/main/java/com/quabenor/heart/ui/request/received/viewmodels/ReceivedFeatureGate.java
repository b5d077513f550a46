/*
 * Holds one constant flag; provide() always returns true, ignoring any input.
 */
package com.quabenor.heart.ui.request.received.viewmodels;

public final class ReceivedFeatureGate {
    private ReceivedFeatureGate() {}

    public static boolean provide() {
        return true;
    }
}
