/*
 * Turns each overlay event into a call to the activity's showOverlayOrDialogIfNeeded.
 */
package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.OverlayType

class DashboardEventCollectorJob(
    private val activity: DashboardActivity
) {
    suspend fun onEvent(overlayType: OverlayType) {
        activity.showOverlayOrDialogIfNeeded()
    }
}
