/*
 * Holds one constant flag; provide() always returns true and takes no input.
 */
package com.quabenor.heart.ui.request.send.viewmodels;

public final class SentFeatureGate {
    private SentFeatureGate() {}

    public static boolean provide() {
        return true;
    }
}
