package com.quabenor.solvera;

import no.nordicsemi.android.dfu.DfuLogListener;

public final class DfuLogForwarder implements DfuLogListener {
    @Override
    public final void onLogEvent(final String str, final int i, final String str2) {
        SolveRaApplication.logWithPriority(i, str, str2);
    }
}
