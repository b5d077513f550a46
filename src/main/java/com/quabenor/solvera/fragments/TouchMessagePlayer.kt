/*
 * Looks up the stored message behind a chat-and-touch item by its id and received flag, then sends
 * it again through the view model, logging any error instead of throwing it.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import timber.log.Timber

class TouchMessagePlayer(private val touchMessage: ChatAndTouchMessage, private val chatFragment: ChatFragment) {

    suspend fun play() {
        try {
            // Items without an id are skipped and nothing is sent.
            val internalId = touchMessage.id ?: return
            val message = chatFragment.chatMessageViewModel.getMessageByInternalId(internalId, touchMessage.isReceived)
            // A result that is neither a ReceivedMessage nor a SentMessage, null included, sends
            // nothing.
            when (message) {
                is ReceivedMessage -> chatFragment.chatMessageViewModel.sendMessage(message)
                is SentMessage -> chatFragment.chatMessageViewModel.sendMessage(message)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error playing message")
        }
    }
}
