/*
 * Hands every completed Play Services task, whether it succeeded, failed or was cancelled, to
 * SolveRaApplication.logRemoteConfigFetchResult.
 */
package com.quabenor.solvera;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class BondTaskCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        SolveRaApplication.logRemoteConfigFetchResult(task);
    }
}
