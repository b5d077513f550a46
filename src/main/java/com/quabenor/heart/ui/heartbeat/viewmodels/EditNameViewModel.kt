/*
 * Lets a screen show one heartbeat item and rename it. The UI collects heartbeatFlow for live item
 * data and calls updateHeartbeatName to store the name. It then observes editNameState, which
 * becomes NameEdited once the repository write completes.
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

class EditNameViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
) : ViewModel() {
    private val _editNameState = MutableStateFlow<EditNameState>(EditNameState.None)
    val editNameState: StateFlow<EditNameState> = _editNameState

    /**
     * Null emissions are filtered out, so a missing item produces no emissions rather than null.
     */
    fun heartbeatFlow(localId: Int): Flow<HeartbeatItem> =
        heartbeatRepository.getByLocalIdFlow(localId).filterNotNull()

    fun updateHeartbeatName(localId: Int, name: String) {
        viewModelScope.launch {
            heartbeatRepository.updateHeartbeatName(localId, name)
            // Set after the write returns; since StateFlow skips equal values and nothing resets
            // it, only the first edit is signalled.
            _editNameState.update { EditNameState.NameEdited }
        }
    }

    sealed class EditNameState {
        data object None : EditNameState()
        data object NameEdited : EditNameState()
    }
}
