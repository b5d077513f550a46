package com.quabenor.solvera.repository

import app.user.TextChatMessageRequest
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.Partner
import timber.log.Timber

class ChatMessageRepository constructor(
) {
    /**
     * Retries each partner's stored failed messages in order. Each message is resent with the same
     * id and bondId, so the send path can act on that stored row.
     */
    private suspend fun sendFailedChatMessages(partners: List<Partner>) {
        partners.forEach { partner ->
            val failedSentMessages = chatMessageDao.getFailedSentMessages(partner.bondId)
            if (failedSentMessages.isNotEmpty()) {
                for (failedSentMessage in failedSentMessages) {
                    // 1 is a text message, 2 and 3 are image messages
                    when (failedSentMessage.type) {
                        1 -> {
                            val textChatMessageRequest =
                                TextChatMessageRequest(
                                    type = failedSentMessage.type,
                                    text = failedSentMessage.message
                                )
                            sendTextChatMessageToServer(
                                textChatMessageRequest,
                                failedSentMessage.id,
                                partner.bondId
                            )
                        }
                        // Both image types share one path that takes the whole stored message.
                        // Text instead rebuilds a request from only its type and text.
                        2, 3 -> {
                            sendImageChatMessageToServer(failedSentMessage, partner.bondId)
                        }
                        else -> {
                            // An unknown type is only logged. The message stays unsent, and the
                            // loop goes on to the next one.
                            Timber.w(
                                "Send fail messages: Invalid chat message type!!!: %s",
                                failedSentMessage.type
                            )
                        }
                    }
                }
            }
        }
    }
    private suspend fun sendGalleryImage(
        chatMessageById: ChatMessage,
        bondId: String
    ) {
        sendImageChatMessageToServer(chatMessageById, bondId)
    }
}
