/*
 * Keeps the dashboard's view of the selected heartbeat item and turns counts read over Bluetooth
 * into stored totals, shared notifications and a count animation. The repository's selected-item
 * flow is shared once, and a collector mirrors it into uiState, except that count and
 * countTimestamp stay fixed while an animation is pending or running. readCount either reads
 * straight away or scans and waits for a connection, and both paths end in onCountUpdated.
 * onCountUpdated persists the new totals and, when a share succeeds, requests the animation. The
 * UI then reports start and end, which moves animate to animating and then back to the stored
 * values.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.utils.HeartStateManager
import heartbeat.items.HeartMemoryStorageInfo
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class DashboardHeartbeatViewModel(
        private val heartbeatRepository: HeartbeatItemRepository,
        private val heartBleRepository: HeartBleRepository,
        private val userRepository: UserRepository,
        private val heartAppPrefs: HeartStateManager
    ) : ViewModel() {

    /**
     * animate means an animation was requested but has not started, and animating means it is
     * running; while either is true, count and countTimestamp hold the animated value rather than
     * the stored one.
     */
    sealed class UiState {
        data object HasNoHeartbeat : UiState()
        data class HasHeartbeat(
            val localId: Int,
            val name: String,
            val color: Int,
            val memoryStorageInfo: HeartMemoryStorageInfo,
            val count: Int,
            val animate: Boolean,
            val animating: Boolean,
            val countTimestamp: Long,
        ): UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.HasNoHeartbeat)
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Started eagerly with a replay of one, so firstOrNull below returns the latest selected item
     * at once after the first emission; before any emission it suspends until one arrives.
     */
    private val selectedHeartbeat: SharedFlow<HeartbeatItem?> = heartbeatRepository.getSelectedFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Holds the coroutine that waits for a connection before reading; it is cancelled before a new
     * wait starts and in disconnect, so this field tracks at most one such wait.
     */
    private var readCount: Job? = null

    init {
        selectedHeartbeat.onEach { heartbeat ->
            if (heartbeat == null) {
                _uiState.update { state ->
                    UiState.HasNoHeartbeat
                }
            } else {
                // Example: after a share, the stored latestPlayedCount becomes 0 and is emitted
                // again, but with animate true the display keeps the shared count, say 37, until
                // onAnimationEnded.
                _uiState.update { state ->
                    when(state) {
                        is UiState.HasHeartbeat -> state.copy(
                            localId = heartbeat.localId,
                            name = heartbeat.name,
                            color = heartbeat.color,
                            memoryStorageInfo = HeartMemoryStorageInfo.fromHeartbeatItem(heartbeat),
                            count = if (state.animate || state.animating) state.count else heartbeat.latestPlayedCount,
                            countTimestamp = if (state.animate || state.animating) state.countTimestamp else heartbeat.latestPlayedCountSince
                        )
                        UiState.HasNoHeartbeat -> UiState.HasHeartbeat(
                            localId = heartbeat.localId,
                            name = heartbeat.name,
                            color = heartbeat.color,
                            memoryStorageInfo = HeartMemoryStorageInfo.fromHeartbeatItem(heartbeat),
                            count = heartbeat.latestPlayedCount,
                            animate = false,
                            animating = false,
                            countTimestamp = heartbeat.latestPlayedCountSince
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Applies the change since the previous device reading to both stored counts, and shares the
     * count once the current window has lasted a day.
     */
    private suspend fun onCountUpdated(newCount: Int) {
        val now = Instant.now().toEpochMilli()
        val wearingHeartbeat = selectedHeartbeat.firstOrNull() ?: return

        Timber.d("wearingHeartbeat=[${wearingHeartbeat.name}] count=[${wearingHeartbeat.latestPlayedCount}]")

        // A stored time of 0 means no window has started, so it starts now; min keeps a future
        // timestamp from making aggregatedTime negative.
        val getLastAggregatedTime = if (wearingHeartbeat.latestPlayedCountSince == 0L) now
            else Math.min(wearingHeartbeat.latestPlayedCountSince, now)

        val previousCount = heartAppPrefs.heartbeatCount.getAndSetPreviousCount(newCount)

        // Example: previous 120 and new 125 give diff 5, so a total of 1000 becomes 1005 and a
        // latest count of 30 becomes 35.
        val diff = newCount - previousCount
        Timber.d("previousCount=[$previousCount] newCount=[$newCount] diff=[$diff]")
        val totalCount = wearingHeartbeat.totalPlayedCount + diff
        val currentCount = wearingHeartbeat.latestPlayedCount + diff

        val aggregatedTime = now - getLastAggregatedTime
        // The threshold is 86,400,000 ms; a window that began 30 hours ago gives 108,000,000 ms,
        // so it qualifies.
        val itsBeenAtLeast24hSinceLastNotification =  aggregatedTime >= TimeUnit.DAYS.toMillis(1)

        Timber.d("Time passed=[${ TimeUnit.MILLISECONDS.toHours(aggregatedTime) }]")

        // Sharing is tried only with at least one email, a window of a day or more and a positive
        // count; the share's boolean result picks which update runs.
        val notificationCreated = if (
            wearingHeartbeat.emails.isNotEmpty() &&
            itsBeenAtLeast24hSinceLastNotification &&
            currentCount > 0) {
                val user = userRepository.getCurrentUser()
                heartbeatRepository.shareHeartbeatCount(user?.userProfile?.name, wearingHeartbeat.localId)
            } else {
                false
            }

        if (!notificationCreated) {
            heartbeatRepository.updateHeartbeatCount(
                    localId = wearingHeartbeat.localId,
                    totalPlayedCount = totalCount,
                    latestPlayedCount = currentCount,
                    latestPlayedCountSince = getLastAggregatedTime
            )
        } else {
            // After a share, the latest count resets to 0 and a new window starts now, while the
            // total still includes diff.
            heartbeatRepository.updateHeartbeatCount(
                localId = wearingHeartbeat.localId,
                totalPlayedCount = totalCount,
                latestPlayedCount = 0,
                latestPlayedCountSince = now
            )
            Timber.d("Animate with count: $currentCount")
            // Animates the count that was just shared, with the old window start, so the UI shows
            // what was reported.
            showAnimation(currentCount, getLastAggregatedTime)
        }
    }


    fun disconnect(){
        // Cancelled first so that a pending wait-then-read cannot fire after the disconnect
        // request.
        readCount?.cancel()
        heartBleRepository.disconnectAsync()
    }

    fun isPaired() : Boolean {
        return heartBleRepository.isPaired
    }

    /**
     * Reloads the displayed count and timestamp from the stored item, which are 0 and the share
     * time after a share, and clears both animation flags.
     */
    fun onAnimationEnded() {
        viewModelScope.launch {
            Timber.d("onAnimationEnded!")
            val selectedHeartbeat = selectedHeartbeat.firstOrNull() ?: return@launch
            _uiState.update { state ->
                when (state) {
                    UiState.HasNoHeartbeat -> {
                        Timber.w("Should not happen!")
                        state
                    }
                    is UiState.HasHeartbeat -> {
                        state.copy(
                            count = selectedHeartbeat.latestPlayedCount,
                            animate = false,
                            animating = false,
                            countTimestamp = selectedHeartbeat.latestPlayedCountSince
                        )
                    }
                }
            }

        }
    }

    /**
     * Moves animate to animating; the count stays frozen because the init collector still sees an
     * animation in progress.
     */
    fun onAnimationStarted() {
        _uiState.update { state ->
            when (state) {
                UiState.HasNoHeartbeat -> {
                    Timber.w("Should not happen!")
                    state
                }
                is UiState.HasHeartbeat -> {
                    state.copy(
                        animate = false,
                        animating = true
                    )
                }
            }
        }
    }

    /**
     * A failed read is retried once after 500 ms, because the retry passes false, so there are at
     * most two attempts per call.
     */
    fun readCount(retry: Boolean = true) {
        viewModelScope.launch {
            if (heartBleRepository.status.value is ConnectionState.Connected) {
                Timber.d("readCount() called and connected")
                val newCount = heartBleRepository.readHeartbeatCount()
                if (newCount == null) {
                    Timber.d("readCount() failed")
                    if (retry) {
                        delay(500)
                        Timber.d("readCount() retrying")
                        readCount(false)
                    }
                } else {
                    onCountUpdated(newCount)
                }
            } else {
                // When not connected, the code starts a scan and replaces any earlier wait with a
                // new one.
                heartBleRepository.scanForPairedDevice()
                readCount?.cancel()
                // Wait for the connection, then read the count once
                readCount = viewModelScope.launch {
                    // distinctUntilChanged plus filter reacts only to transitions into Connected;
                    // mapNotNull drops failed reads so the wait continues to the next such
                    // transition, and first stops collecting after one successful read.
                    heartBleRepository.status
                        .map { it is ConnectionState.Connected }
                        .distinctUntilChanged()
                        .filter { it }
                        .mapNotNull {
                            heartBleRepository.readHeartbeatCount()
                        }
                        .first()
                        .let {
                            onCountUpdated(it)
                        }
                }
            }
        }
    }

    /**
     * Null arguments keep the current values; this sets animate but not animating, and leaves the
     * state unchanged when no heartbeat is selected.
     */
    fun showAnimation(count: Int? = null, countTimestamp: Long? = null) {
        _uiState.update { state ->
            when (state) {
                UiState.HasNoHeartbeat -> {
                    Timber.w("Should not happen!")
                    state
                }
                is UiState.HasHeartbeat -> state.copy(
                    count = count ?: state.count,
                    animate = true,
                    countTimestamp = countTimestamp ?: state.countTimestamp
                )
            }
        }
    }
}
