/*
 * Turns the repository's stream of heartbeat item lists into the rows the library screen shows.
 * getLibraryItems wraps the repository flow in two custom Flow stages. The first drops deleted and
 * pending items and orders the rest newest first. The second moves the selected item to the front,
 * adds a spacer after it and wraps each item as a library row. Every upstream list is reprocessed
 * in full and re-emitted, while getSelected passes the repository's selected-item flow through
 * unchanged.
 */
package com.quabenor.heart.ui.library.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import heartbeat.items.LibraryItem
import heartbeat.items.RequestStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeartbeatsLibraryViewModel(
    private val heartbeatRepository: HeartbeatItemRepository
) : ViewModel() {

    /**
     * Arguments are swapped in compareValues, so a later createDate sorts before an earlier one.
     */
    private class CreateDateComparator : Comparator<HeartbeatItem> {
        override fun compare(o1: HeartbeatItem, o2: HeartbeatItem): Int {
            return compareValues(o2.createDate, o1.createDate)
        }
    }

    /**
     * Each collect call starts a fresh collection of upstream, wrapping the caller's collector so
     * every list is filtered before it reaches it.
     */
    private class FilteredItemsFlow(private val upstream: Flow<List<HeartbeatItem>>) : Flow<List<HeartbeatItem>> {
        override suspend fun collect(collector: FlowCollector<List<HeartbeatItem>>) {
            upstream.collect(FilteringCollector(collector))
        }
        private class FilteringCollector<in T>(private val downstream: FlowCollector<List<HeartbeatItem>>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<HeartbeatItem>
                val newlyFilteredList = list
                    .filter {
                        // An item is kept only if it is not deleted and its request is not
                        // pending.
                        !it.deleted && it.pendingStatus != RequestStatus.Pending
                    }
                    .sortedWith(CreateDateComparator())
                downstream.emit(newlyFilteredList)
            }
        }
    }

    private class SortedItemsFlow(private val upstream: Flow<List<HeartbeatItem>>) : Flow<List<LibraryItem>> {
        override suspend fun collect(collector: FlowCollector<List<LibraryItem>>) {
            upstream.collect(SortingCollector(collector))
        }
        private class SortingCollector<in T>(private val downstream: FlowCollector<List<LibraryItem>>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<HeartbeatItem>
                val sortedList = mutableListOf<LibraryItem>()
                // Works on a copy so the selected item can be moved without changing the list
                // passed in.
                val newList = list.toMutableList()
                // The selected item goes first, followed by a spacer when other items exist
                val selected = list.firstOrNull { it.selected }
                selected?.let {
                    newList.removeAt(newList.indexOf(it))
                    newList.add(0, it)
                }
                sortedList.addAll(newList.map { LibraryItem.LibraryHeartItemHolder(it) })
                // A lone selected item gets no spacer, because the spacer only separates it from
                // other rows.
                if (selected != null && newList.size > 1) {
                    sortedList.add(1, LibraryItem.SpacerItem)
                }

                downstream.emit(sortedList)
            }
        }
    }

    /**
     * Filtering runs before the selected item is pulled forward, so a deleted or pending selected
     * item never appears.
     */
    fun getLibraryItems(): Flow<List<LibraryItem>> {
        return heartbeatRepository.getAllFlow.let {
            FilteredItemsFlow(it)
        }.let {
            SortedItemsFlow(it)
        }
    }

    fun getSelected(): Flow<HeartbeatItem> {
        return heartbeatRepository.getSelectedFlow()
    }

}
