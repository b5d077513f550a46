/*
 * Passes each completed Play services Task, whether it succeeded or failed, to
 * DashboardActivity.onTaskComplete.
 */
package com.quabenor.solvera;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DashboardTaskCompleteListener implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        DashboardActivity.onTaskComplete(task);
    }
}
