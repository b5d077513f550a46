/*
 * Non-instantiable holder whose only static method always returns true.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels;

public final class ConnectingViewModelsProvider {

    private ConnectingViewModelsProvider() {

    }

    public static boolean provide() {
        return true;
    }
}
