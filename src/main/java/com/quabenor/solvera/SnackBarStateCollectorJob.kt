/*
 * Logs each snackbar state and forwards it, with the activity's snackbarContainer, to
 * bondSnackBarManager.
 */
package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.SnackbarViewModel
import timber.log.Timber

class SnackBarStateCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun onSnackbarState(state: SnackbarViewModel.DashboardSnackbarState) {
        Timber.d("Snackbar state: $state")

        // With isPaired null the state is only logged; the manager is called only once it is true
        // or false.
        if (state.isPaired == null) {
            Timber.d("Skipping snackbar state, not initialized yet")

            return
        }

        val snackBarManager = activity.bondSnackBarManager
        val binding = activity.binding

        val snackbarContainer = binding.snackbarContainer

        snackBarManager.onSnackbarStateChanged(state, snackbarContainer)
    }
}
