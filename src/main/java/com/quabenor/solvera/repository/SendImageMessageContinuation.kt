/*
 * Posts a chat message to the bond on the server and returns the server's response. The message
 * uses the local message's type, with the given image URI as its body.
 */
package com.quabenor.solvera.repository

import api.response.ChatMessageResponse
import app.user.TextChatMessageRequest
import com.quabenor.solvera.models.ChatMessage
import kotlinx.coroutines.CoroutineScope

class SendImageMessageContinuation(
    val chatMessage: ChatMessage,
    val imageUri: String,
    val repository: ChatMessageRepository,
    val bondId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): ChatMessageResponse {
        val request = TextChatMessageRequest(chatMessage.type, imageUri)
        return repository.apiService.sendChatMessage(bondId, request)
    }
}
