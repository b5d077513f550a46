/*
 * Applies one dashboard UI state to the activity: logout handling, progress bar visibility,
 * toolbar and badges, navigation enablement, and the location flag sent to the snackbar view
 * model, while the back-press callback tracks isLoading.
 */
package com.quabenor.solvera

import com.quabenor.solvera.viewmodels.DashboardUiState

class DashboardStateCollectorJob(
    private val activity: DashboardActivity,
    private val backPressedCallback: BackPressCallback
) {

    suspend fun onState(state: DashboardUiState) {
        // Logout does not return early, so every later update still runs for this state.
        if (state.isUserLoggedOut) {
            activity.onUserLoggedOut()
        }
        backPressedCallback.isEnabled = state.isLoading
        if (state.isLoading) {
            activity.binding.dashboardProgressBar.show()
        } else {
            activity.binding.dashboardProgressBar.hide()
        }
        activity.checkAppRatingNeed(state.checkAppRate)
        activity.syncToolbarActionButtons()
        activity.syncToolbar()
        activity.snackBarViewModel.setNeedsLocationEnabled(state.needsLocationEnabled)
        activity.viewModel.onNeedsLocationEnabled()
        activity.updateBottomNavigationBadges()
        activity.updateNavigationView(enabled = state.enableBottomNavigation)
    }
}
