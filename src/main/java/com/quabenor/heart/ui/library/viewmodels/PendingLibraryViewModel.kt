/*
 * Exposes the pending part of the library to the UI by merging three repository streams:
 * heartbeats that are pending and not deleted, sent requests and received requests. Each property
 * getter builds a new combined flow on every read, so callers should collect one returned flow
 * rather than read the property again. A combined flow first emits once all three sources have
 * emitted, then re-emits whenever any of them changes.
 */
package com.quabenor.heart.ui.library.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.Request
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.repository.RequestRepository
import heartbeat.items.PendingItem
import heartbeat.items.RequestStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PendingLibraryViewModel(
    private val heartbeatRepository: HeartbeatItemRepository,
    private val requestRepository: RequestRepository
) : ViewModel() {

    /**
     * Runs in viewModelScope, so the work is cancelled if the view model is cleared. Heartbeats
     * are marked before received requests, and sent requests are not marked here.
     */
    fun markPendingItemsAsSeen() {
        viewModelScope.launch {
            heartbeatRepository.markPendingHeartbeatsAsSeen()
            requestRepository.markReceivedRequestsAsSeen()
        }
    }

    val pendingItemsCount get(): Flow<Int> {
        val pendingHeartbeatCount = heartbeatRepository.getAllFlow.map {
            it.filter { item ->
                item.pendingStatus == RequestStatus.Pending && !item.deleted
            }.size
        }

        val sentRequestCount = requestRepository.getSentRequests().map {
            it.size
        }

        val receivedRequestCount = requestRepository.getReceivedRequests().map {
            it.size
        }

        // Emits the sum of the three counts; for example, 2 pending heartbeats, 1 sent request and
        // 3 received requests emit 6.
        return combine(
            pendingHeartbeatCount,
            sentRequestCount,
            receivedRequestCount
        ) { a, b, c -> a + b + c }
    }

    val pendingLibraryItems get(): Flow<List<PendingItem>> {
        val pendingHeartbeats = heartbeatRepository.getAllFlow.map {
            it.filter { item ->
                item.pendingStatus == RequestStatus.Pending && !item.deleted
            }.sortedByDescending {
                it.createDate
            }
        }

        val sentRequests = requestRepository.getSentRequests().map {
            it.sortedByDescending {
                request -> request.createdDate
            }
        }

        val receivedRequests = requestRepository.getReceivedRequests().map {
            it.sortedByDescending {
                request -> request.createdDate
            }
        }

        // Items are grouped by kind, in the order received heartbeats, sent requests, received
        // requests, and each group is sorted newest first by its own date, so groups are never
        // interleaved.
        return combine(pendingHeartbeats, sentRequests, receivedRequests) { a, b, c ->
            val items = mutableListOf<PendingItem>()
            items.addAll(a.map { PendingItem.PendingHeartbeatReceivedItemHolder(it) })
            items.addAll(b.map { PendingItem.PendingRequestSentItemHolder(it) })
            items.addAll(c.map { PendingItem.PendingRequestReceivedItemHolder(it) })
            items
        }
    }

    /**
     * Plain field set and read from outside; changing it emits nothing to observers.
     */
    var isToPendingPage = false
}
