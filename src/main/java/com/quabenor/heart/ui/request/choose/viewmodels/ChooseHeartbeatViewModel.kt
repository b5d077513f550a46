/*
 * Keeps the user's chosen heartbeat as UI state and exposes the repository's heartbeat items
 * sorted newest first. selectHeartbeat writes the choice into a StateFlow from viewModelScope.
 * heartbeats wraps the repository flow so that every emitted list is re-sorted before it reaches
 * the collector.
 */
package com.quabenor.heart.ui.request.choose.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Comparator

class ChooseHeartbeatViewModel(heartbeatItemRepository: HeartbeatItemRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState
    /**
     * Cold wrapper: the sort runs for each collector on each emission, and nothing is read until
     * the UI collects.
     */
    val heartbeats: Flow<List<HeartbeatItem>> = SortedHeartbeatFlow(heartbeatItemRepository.getAllFlow)

    fun selectHeartbeat(heartbeatItem: HeartbeatItem?) {
        viewModelScope.launch {
            var uiState: UiState
            // If another writer changes the state between the read and compareAndSet, the loop
            // re-reads it and retries, so the copy always starts from the latest state.
            do {
                uiState = _uiState.value
            } while (!_uiState.compareAndSet(uiState, uiState.copy(selectedHeartbeat = heartbeatItem)))
        }
    }

    data class UiState(
        val selectedHeartbeat: HeartbeatItem? = null
    )

    class HeartbeatDateComparator : Comparator<HeartbeatItem> {
        override fun compare(a: HeartbeatItem, b: HeartbeatItem): Int {
            // The arguments are swapped to give descending order, so createDate 5 sorts before
            // createDate 1.
            return compareValues(b.createDate, a.createDate)
        }
    }

    class SortedHeartbeatFlow(private val source: Flow<List<HeartbeatItem>>) :
        Flow<List<HeartbeatItem>> {
        private class SortedHeartbeatCollector(private val collector: FlowCollector<List<HeartbeatItem>>) :
            FlowCollector<List<HeartbeatItem>> {
            override suspend fun emit(value: List<HeartbeatItem>) {
                // sortedWith returns a new, stably sorted list and leaves the upstream list
                // untouched.
                val sortedList = value.sortedWith(HeartbeatDateComparator())
                collector.emit(sortedList)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<HeartbeatItem>>) {
            source.collect(SortedHeartbeatCollector(collector))
        }
    }

}
