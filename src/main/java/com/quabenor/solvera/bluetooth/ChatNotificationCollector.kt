/*
 * Turns the repository's chat notification handler into a flow sink, so a notification flow can be
 * collected directly into it.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.helpers.ChatNotification
import kotlinx.coroutines.flow.FlowCollector

// Delegates each emitted ChatNotification to repository.onNewChatNotification().
class ChatNotificationCollector(
    private val repository: BleBondRepository,
) : FlowCollector<ChatNotification> {
    override suspend fun emit(value: ChatNotification) {
        // The next notification is not taken from upstream until this call returns.
        repository.onNewChatNotification(value)
    }
}
