/*
 * Starts all dashboard observers inside the given scope, so they stop when that scope is
 * cancelled. Four launched coroutines react to history viewing, failed sends, firmware update
 * notices and connection success. Three launchIn pipelines route UI state, overlay changes and
 * snackbar state to their collectors. invoke returns right after launching and does not wait for
 * any flow.
 */
package com.quabenor.solvera

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StateObserverCoroutine(
    private val activity: DashboardActivity,
    private val backPressCallback: BackPressCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // collectLatest cancels the previous block when a new value arrives, so only the
            // handling for the newest value runs to completion.
            activity.viewModel.historyMessageViewed.collectLatest {
                if (it) {
                    activity.showHistoricMessages()
                }
            }
        }
        scope.launch {
            activity.viewModel.lastFailedSentMessage.collectLatest {
                if (it != null) {
                    val errorMessage = activity.getString(R.string.toast_error_message_not_sent, it.toChatMessage().toString())
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
        scope.launch {
            activity.firmwareUpdateNotification.collectLatest { updatedFirmwareVersion ->
                if (updatedFirmwareVersion.isNotEmpty()) {
                    activity.showFirmwareUpdatedNotification(updatedFirmwareVersion)
                }
            }
        }
        scope.launch {
            activity.connectionHasSucceededEvent.collectLatest {
                activity.handleConnectionHasSucceeded()
            }
        }
        activity.viewModel.uiState.onEach(DashboardStateCollector(activity, backPressCallback))
            .launchIn(scope)
        // distinctUntilChanged drops repeats, so an overlay or dialog is handled once per change
        // rather than on every UI state emission.
        OverlayStateFlow(activity.viewModel.uiState).distinctUntilChanged()
            .onEach(DashboardEventCollector(activity))
            .launchIn(scope)
        activity.snackBarViewModel.snackbarState.onEach(SnackBarStateCollector(activity))
            .launchIn(scope)
    }
}
