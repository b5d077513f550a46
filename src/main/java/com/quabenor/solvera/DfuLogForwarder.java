/*
 * Forwards each DFU library log event to SolveRaApplication.logWithPriority, with the level first
 * and then the device address.
 */
package com.quabenor.solvera;

import no.nordicsemi.android.dfu.DfuLogListener;

public final class DfuLogForwarder implements DfuLogListener {
    @Override
    public final void onLogEvent(final String deviceAddress, final int level, final String message) {
        SolveRaApplication.logWithPriority(level, deviceAddress, message);
    }
}
