/*
 * saveHeartbeat stores the pattern through the repository in a coroutine and keeps the returned
 * item. wear later needs that item's localId to mark it as in use. So wear must run only after the
 * save coroutine has finished, or it throws. An AwaitingState flow is set to Connected by
 * awaitingConnect and back to None by resetAwaiting. Pairing and advertising status are read
 * straight from the BLE repository.
 */
package com.quabenor.heart.ui.recording.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FinalPreviewHeartbeatViewModel(
    private val heartbeatItemRepository: HeartbeatItemRepository,
    private val heartBleRepository: HeartBleRepository,
) : ViewModel() {
    /**
     * Assigned only when the save coroutine completes, so it stays null before that, and wear
     * throws while it is null.
     */
    private var savedHeartbeat: HeartbeatItem? = null

    sealed class AwaitingState {
        data object None : AwaitingState()
        data object Connected : AwaitingState()
    }

    private val _awaitingState = MutableStateFlow<AwaitingState>(AwaitingState.None)
    val awaitingState: StateFlow<AwaitingState> = _awaitingState

    fun awaitingConnect() {
        _awaitingState.value = AwaitingState.Connected
    }

    fun resetAwaiting() {
        _awaitingState.value = AwaitingState.None
    }

    /**
     * A null email list is stored as an empty list, and the item is saved as not pending.
     */
    fun saveHeartbeat(pattern: List<Int>, name: String, color: Int, imageUri: Uri?, emails: List<String>?) {
        viewModelScope.launch {
            savedHeartbeat = heartbeatItemRepository.saveHeartbeat(
                pattern = pattern,
                name = name,
                color = color,
                imageUri = imageUri,
                isPendingRequest = false,
                emails = emails ?: listOf()
            )
        }
    }

    fun wear(latestHeartPlayCount: Int?) {
        val savedHeartbeat = savedHeartbeat ?: throw IllegalStateException("Saved heartbeat is null!")
        val id = savedHeartbeat.localId
        viewModelScope.launch {
            heartbeatItemRepository.replaceHeartbeatInUse(id, latestHeartPlayCount)
        }
    }

    fun isAlwaysAdvertising() = heartBleRepository.isAlwaysAdvertising()

    fun isPaired() = heartBleRepository.isPaired
}
