/*
 * Lets a screen show one heartbeat item and change its color. The UI collects heartbeatFlow for
 * live item data and calls updateHeartbeatColor to store a new color. It then watches
 * editColorState for the switch to ColorEdited.
 */
package com.quabenor.heart.ui.heartbeat.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditColorViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
) : ViewModel() {
    private val _editColorState = MutableStateFlow<EditColorState>(EditColorState.None)
    val editColorState: StateFlow<EditColorState> = _editColorState

    var editColor: Int? = null

    /**
     * filterNotNull drops null emissions, so collectors get only existing items and see nothing
     * while the id has no item.
     */
    fun heartbeatFlow(localId: Int): Flow<HeartbeatItem> =
        heartbeatRepository.getByLocalIdFlow(localId).filterNotNull()

    fun updateHeartbeatColor(localId: Int, color: Int) {
        viewModelScope.launch {
            heartbeatRepository.updateHeartbeatColor(localId, color)
            // Runs only after the repository write returns; nothing resets the state to None, so
            // later edits emit no new value.
            _editColorState.update { EditColorState.ColorEdited }
        }
    }

    sealed class EditColorState {
        data object None : EditColorState()
        data object ColorEdited : EditColorState()
    }
}
