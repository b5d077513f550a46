/*
 * Bookmarks a chat message on the server for the bond, then sets its local bookmark status to 1
 * and returns the DAO's result.
 */
package com.quabenor.solvera.repository

import com.quabenor.solvera.models.ChatMessage
import kotlinx.coroutines.CoroutineScope

class BookmarkPhotoContinuation(
    val chatMessage: ChatMessage,
    val repository: ChatMessageRepository,
    val bondId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Int {
        val chatMessageId = chatMessage.serverId
        // A null or empty server ID throws before any call is made.
        if (chatMessageId.isNullOrEmpty()) {
            throw IllegalStateException("Tried to bookmark a photo with no server ID")
        }

        repository.apiService.bookmarkChatMessage(bondId, chatMessageId)
        return repository.chatMessageDao.updateBookmarkStatus(chatMessage.id, 1)
    }
}
