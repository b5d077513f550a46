/*
 * Keeps the selected request id in a StateFlow and turns it into a live stream of that request
 * from RequestRepository, switching streams when the id changes. Call setSelected first: until
 * then, requestFlow queries and reject acts on the initial id.
 */
package com.quabenor.heart.ui.request.received.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.Request
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.repository.RequestRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class RequestReceivedViewModel(
        private val requestRepository: RequestRepository,
        private val heartbeatItemRepository: HeartbeatItemRepository
) : ViewModel() {
    private val requestIdFlow = MutableStateFlow("")

    /**
     * flatMapLatest cancels the previous repository flow when a new id arrives, so collectors see
     * only the latest selection. Setting an equal id emits nothing, so re-selecting does not
     * restart the query.
     */
    val requestFlow: Flow<Request> = requestIdFlow.flatMapLatest {
        requestRepository.getRequestFlow(it)
    }

    fun reject() {
        viewModelScope.launch {
            // This reads whichever id is current when the coroutine runs. The work belongs to
            // viewModelScope and is cancelled if the ViewModel is cleared first.
            requestRepository.reject(requestIdFlow.value)
        }
    }

    fun setSelected(id: String) {
        this@RequestReceivedViewModel.requestIdFlow.value = id
    }
}
