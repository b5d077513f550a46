package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.SnackbarViewModel
import ta.a_2

class SnackBarStateCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun onSnackbarState(state: SnackbarViewModel.DashboardSnackbarState) {
        a_2.a.d("Snackbar state: $state")

        // A null isPaired marks an uninitialized state. Such states are logged and dropped, never
        // passed to the manager.
        if (state.isPaired == null) {
            a_2.a.d("Skipping snackbar state, not initialized yet")

            return
        }

        val snackBarManager = activity.bondSnackBarManager
        val binding = activity.binding

        val snackbarContainer = binding.snackbarContainer

        snackBarManager.onSnackbarStateChanged(state, snackbarContainer)
    }
}
