/*
 * Task completion listener that hands every finished Task to
 * LocationHelper.onRemoveLocationCompleted.
 */
package com.quabenor.solvera.helpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PrimaryTaskListener implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        LocationHelper.onRemoveLocationCompleted(task);
    }

}
