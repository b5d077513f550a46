/*
 * Holds the main screen's UI state in one StateFlow and keeps it in step with flows started in
 * init. The unseen-item badges come from combining the heartbeat and request lists, the DFU state
 * follows the Bluetooth connection status, and becoming unpaired clears the stored heartbeat
 * count. The other methods are UI callbacks that change single fields, some of them after a
 * three-second delay. The photo-feature tooltips run in order, list tooltip first and then detail
 * tooltip, driven by two private flags and by navigation events.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.heart.R
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.repository.RequestRepository
import com.quabenor.heart.utils.HeartStateManager
import heartbeat.items.RequestStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

class HeartMainViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
    private val requestRepository: RequestRepository,
    private val heartBleRepository: HeartBleRepository,
    private val heartAppPrefs: HeartStateManager,
) : ViewModel() {
    /**
     * Every write goes through update with copy, so each writer changes only its own fields and
     * keeps the rest of the current state.
     */
    private val _uiStateFlow = MutableStateFlow(HeartMainActivityUiState())
    val uiStateFlow: StateFlow<HeartMainActivityUiState> = _uiStateFlow

    /**
     * Together these form the tooltip sequence: showNewPhotoFeatureTooltips sets the list flag, a
     * click on the overlay moves it to the detail flag, and a second click ends it.
     */
    private var showHbListTooltip = false
    private var showHbDetailTooltip = false

    init {
        viewModelScope.launch {
            // The pair is destructured in order: the first value is for heartbeats and the second
            // is for requests.
            hasUnseenHeartbeatsOrRequests().collect { (hasUnseenHb, hasUnseenReq) ->
                _uiStateFlow.update {
                    it.copy(
                        hasUnseenHb = hasUnseenHb,
                        hasUnseenRequests = hasUnseenReq,
                    )
                }
            }
        }
        viewModelScope.launch {
            // Any status other than NeedsBattery or Dfu maps to Idle, so the state goes back to
            // Idle once the update ends.
            heartBleRepository.status.collect { status ->
                if (status == ConnectionState.NeedsBattery) {
                    _uiStateFlow.update {
                        it.copy(heartDfuState = HeartDfuState.BatteryNeeded)
                    }
                } else if (status == ConnectionState.Dfu) {
                    _uiStateFlow.update {
                        it.copy(heartDfuState = HeartDfuState.Dfu)
                    }
                } else {
                    _uiStateFlow.update {
                        it.copy(heartDfuState = HeartDfuState.Idle)
                    }
                }
            }
        }
        // Because of distinctUntilChanged, repeated false values clear the count only once per
        // change to unpaired. A first emission of false also clears it.
        heartBleRepository.isPairedFlow.distinctUntilChanged().filter { !it }.onEach {
            Timber.d("Clearing heart beat count!")
            heartAppPrefs.apply {
                heartbeatCount.clear()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * combine emits nothing until both lists have emitted once. After that it emits again whenever
     * either list changes.
     */
    private fun hasUnseenHeartbeatsOrRequests() = combine(
        hasUnseenPendingHeartbeats(),
        hasUnseenReceivedRequests()
    ) { hasUnseenPendingHeartbeats, hasUnseenReceivedRequests->
        hasUnseenPendingHeartbeats to hasUnseenReceivedRequests
    }

    private fun hasUnseenPendingHeartbeats() = heartbeatRepository.getAllFlow.map { allHeartbeats ->
        allHeartbeats.any {
            // A heartbeat counts only when it is pending, unseen and not deleted.
            it.pendingStatus == RequestStatus.Pending && !it.seen && !it.deleted
        }
    }

    private fun hasUnseenReceivedRequests() = requestRepository.getAllFlow.map { allRequests ->
        allRequests.any {
            // The email is read on each emission, so the check follows whichever user is signed in
            // at that moment.
            it.toUser == FirebaseAuth.getInstance().currentUser?.email && !it.seen
        }
    }

    fun dfuDialogShown() {
        // This is stored in epoch milliseconds and read by shouldShowDfuPrompt for its 24-hour
        // limit.
        heartAppPrefs.heartDfuPrompt.lastShownDate =
            Instant.now().toEpochMilli()
    }

    fun heartbeatWear() {
        viewModelScope.launch {
            _uiStateFlow.update {
                it.copy(showWornNotification = true)
            }
        }
    }

    fun heartbeatWearAndSaved() {
        _uiStateFlow.update {
            it.copy(showWornNotification = true, showSavedNotification = true)
        }
    }

    fun isImeVisible(isVisible: Boolean) {
        _uiStateFlow.update {
            it.copy(imeVisible = isVisible)
        }
    }

    fun isLoading(isLoading: Boolean) {
        _uiStateFlow.update {
            it.copy(loading = isLoading)
        }
    }

    fun onDestinationChanged(destination: NavDestination) {
        val destinationId = destination.id
        val newFeature = when {
            // A tooltip shows only when its flag is set and the matching screen is open. For
            // example, with the list flag set, opening composeHeartListScreen gives HbListTooltip.
            showHbListTooltip && destinationId == R.id.composeHeartListScreen -> NewPhotoFeatureNotification.HbListTooltip
            showHbDetailTooltip && destinationId == R.id.composeHeartDetailsScreen -> NewPhotoFeatureNotification.HbDetailTooltip
            else -> NewPhotoFeatureNotification.None
        }
        // Going to any other screen ends the whole sequence and clears both flags, so the tooltips
        // do not come back later.
        if (newFeature == NewPhotoFeatureNotification.None) {
            showHbDetailTooltip = false
            showHbListTooltip = false
        }
        _uiStateFlow.update {
            it.copy(newPhotoFeatureNotification = newFeature)
        }
    }

    fun onNewPhotoFeatureOverlayClicked() {
        // A click on the list tooltip moves on to the detail tooltip, which appears at the next
        // onDestinationChanged to the details screen.
        if (showHbListTooltip) {
            showHbListTooltip = false
            showHbDetailTooltip = true

        } else if (showHbDetailTooltip) {
            showHbDetailTooltip = false
        }
        _uiStateFlow.update {
            it.copy(newPhotoFeatureNotification = NewPhotoFeatureNotification.None)
        }
    }

    fun onShowNewPhotoFeatureDialog() {
        heartAppPrefs.heartCampaign.hasShownHeartPhotoFeature = true
        _uiStateFlow.update {
            it.copy(newPhotoFeatureNotification = NewPhotoFeatureNotification.None)
        }
    }

    fun savedNotificationShown() {
        viewModelScope.launch {
            // Each call starts its own job, and earlier jobs are not cancelled, so an older timer
            // can hide a notification that was shown again more recently.
            delay(3000L)
            _uiStateFlow.update {
                it.copy(showSavedNotification = false)
            }
        }
    }

    fun shouldShowDfuPrompt(): Boolean {
        if (!heartBleRepository.isDfuNeeded()) {
            return false
        }
        // -1 means the prompt was never shown. Otherwise until counts whole hours: a prompt shown
        // at 10:00 gives 23 at 09:59 the next day (false) and 24 at 10:00 (true).
        return if (heartAppPrefs.heartDfuPrompt.lastShownDate == -1L) {
            true
        } else {
            val lastShown =
                Instant.ofEpochMilli(heartAppPrefs.heartDfuPrompt.lastShownDate)
            val now = Instant.now()
            lastShown.until(
                now,
                ChronoUnit.HOURS
            ) >= 24L
        }
    }

    suspend fun showNewImageFeatureDialog(): Boolean {
        return if (heartAppPrefs.heartCampaign.hasShownHeartPhotoFeature) {
            false
        } else { //do the user have heartbeat without picture?
            // The dialog is true only when heartbeats exist and none has an image. In the other
            // cases the flag is set, so this check never runs again.
            val all = heartbeatRepository.getAll()
            if (all.isNotEmpty()) {
                all.none { it.hasImage }.also {
                    if (!it) {
                        // some heartbeat already has a picture
                        heartAppPrefs.heartCampaign.hasShownHeartPhotoFeature = true
                    }
                }
            } else {
                //no heartbeats yet
                heartAppPrefs.heartCampaign.hasShownHeartPhotoFeature = true
                false
            }
        }
    }

    /**
     * This only arms the sequence. The tooltip appears at the next onDestinationChanged to the
     * list screen.
     */
    fun showNewPhotoFeatureTooltips() {
        showHbListTooltip = true
    }

    fun wornNotificationShown() {
        viewModelScope.launch {
            // Works like savedNotificationShown: it hides the notification after 3000 ms, in its
            // own job.
            delay(3000L)
            _uiStateFlow.update {
                it.copy(showWornNotification = false)
            }
        }
    }
}
