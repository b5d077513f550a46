/*
 * Collects simulated bracelet touch messages for a tutorial in a LiveData list. Each
 * onTutorialMessage call wraps the given durations in a new message and appends it, and clear
 * resets the list to empty.
 */
package com.quabenor.solvera.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.models.MessageDirection
import com.quabenor.solvera.models.MessageStatus
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.MessageGeneration
import java.util.UUID

class TutorialMessagesRepository {

    private val _tutorialMessages = MutableLiveData<List<TouchMessage>>()
    val tutorialMessages: LiveData<List<TouchMessage>>
        get() = _tutorialMessages


    fun clear() {
        // setValue must be called on the main thread, unlike the postValue used when adding a
        // message.
        _tutorialMessages.value = listOf()
    }

    fun onTutorialMessage(
        durations: List<Long>,
        timestamp: Long,
        generation: MessageGeneration,
        index: ThresholdLevel,
    ) {
        val content = TouchMessageContent(
            timestamp = timestamp,
            pattern = durations,
            generation = generation,
        )
        // A fresh random id on each call means identical patterns still produce distinct messages.
        val message = TouchMessage(
            id = UUID.randomUUID().toString(),
            content = content,
            status = MessageStatus.STATUS_NONE,
            type = MessageDirection.FROM_BRACELET,
            menuIndex = index,
        )
        // Copies the current list, or starts an empty one if nothing has been set yet, so the
        // published list is never changed in place.
        val messages = (_tutorialMessages.value?.toMutableList() ?: mutableListOf())
        messages.add(message)
        _tutorialMessages.postValue(messages)
    }
}
