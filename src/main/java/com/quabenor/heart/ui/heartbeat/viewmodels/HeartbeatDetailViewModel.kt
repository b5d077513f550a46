/*
 * Backs a heartbeat detail screen. It reads one item from the heartbeat repository and launches
 * deletes, memory saves and in-use replacement in viewModelScope. It also reports pairing and
 * advertising status from the BLE repository and reads and clears a photo-feature menu flag in
 * preferences. Finally, it exposes an awaiting state that the screen sets with awaitingConnect and
 * clears with resetAwaiting.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.utils.HeartStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HeartbeatDetailViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
    private val heartBleRepository: HeartBleRepository,
    private val heartAppPrefs: HeartStateManager,
) : ViewModel() {
    private val _awaitingState = MutableStateFlow<HeartbeatDetailState>(HeartbeatDetailState.None)
    val awaitingState: StateFlow<HeartbeatDetailState> = _awaitingState

    fun getByLocalIdFlow(localId: Int) = heartbeatRepository.getByLocalIdFlow(localId)

    suspend fun findHeartbeat(localId: Int) =
        heartbeatRepository.getByLocalId(localId)

    /**
     * False both when no item has this id and when its hasImage is false.
     */
    suspend fun hasMemory(localId: Int): Boolean = heartbeatRepository.getByLocalId(localId)?.hasImage == true

    suspend fun delete(localId: Int) {
        // Launched in viewModelScope and joined, so the caller suspends until the delete finishes,
        // yet cancelling the caller does not cancel the delete itself.
        viewModelScope.launch {
            heartbeatRepository.delete(localId)
        }.join()
    }

    /**
     * StateFlow skips equal values, so a second call before resetAwaiting emits nothing new to
     * collectors.
     */
    fun awaitingConnect() {
        _awaitingState.value = HeartbeatDetailState.Connected
    }

    fun deleteMemory(localId: Int) {
        // Fire-and-forget, like replaceHeartbeatInUse and saveMemory: the caller gets no
        // completion signal.
        viewModelScope.launch {
            heartbeatRepository.deleteMemory(localId)
        }
    }

    fun onUploadPhoto() {
        // Clearing the flag makes showNewFeatureMenu return false from then on.
        heartAppPrefs.heartCampaign.shownHeartPhotoFeatureMenu = false
    }

    fun showNewFeatureMenu(): Boolean = heartAppPrefs.heartCampaign.shownHeartPhotoFeatureMenu

    fun replaceHeartbeatInUse(localId: Int, latestHeartPlayCount: Int?) {
        viewModelScope.launch {
            heartbeatRepository.replaceHeartbeatInUse(localId, latestHeartPlayCount)
        }
    }

    fun saveMemory(localId: Int, memoryUri: Uri) {
        viewModelScope.launch {
            heartbeatRepository.saveMemory(localId, memoryUri)
        }
    }

    fun isPaired() = heartBleRepository.isPaired

    fun isAlwaysAdvertising() = heartBleRepository.isAlwaysAdvertising()

    fun resetAwaiting() {
        _awaitingState.value = HeartbeatDetailState.None
    }
    sealed class HeartbeatDetailState {
        data object None : HeartbeatDetailState()
        data object Connected : HeartbeatDetailState()
    }

}
