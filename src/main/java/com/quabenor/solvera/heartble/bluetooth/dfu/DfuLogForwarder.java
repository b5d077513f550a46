/*
 * Passes each DFU log event to HeartDfuManager.logDfuMessage, moving the level ahead of the
 * address.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu;

import no.nordicsemi.android.dfu.DfuLogListener;

public final class DfuLogForwarder implements DfuLogListener {
    @Override
    public final void onLogEvent(String dfuAddress, int level, String message) {
        HeartDfuManager.logDfuMessage(level, dfuAddress, message);
    }
}
