/*
 * Non-instantiable holder whose static provide method always returns true.
 */
package com.quabenor.heart.ui.request.choose.viewmodels;

public final class ChooseViewModelAvailability {

    private ChooseViewModelAvailability() {
    }

    public static boolean provide() {
        return true;
    }
}
