package com.quabenor.heart.ui.recording.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.async

class RecordingMemoryHeartbeatViewModel(private val heartbeatItemRepository: HeartbeatItemRepository) : ViewModel() {
    /**
     * Saves as a pending request and suspends until stored. It runs in viewModelScope, so clearing the
     * ViewModel cancels the save and await throws.
     */
    suspend fun saveFromRequest(pattern: List<Int>, name: String, color: Int, imageUri: Uri?): HeartbeatItem? {
        return viewModelScope.async {
            heartbeatItemRepository.saveHeartbeat(
                pattern = pattern,
                name = name,
                color = color,
                imageUri = imageUri,
                isPendingRequest = true
            )
        }.await()
    }
}
