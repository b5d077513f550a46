/*
 * Unbookmarks a photo by removing the bookmark on the server first, then clearing the local row's
 * bookmark flag.
 */
package com.quabenor.solvera.repository

import com.quabenor.solvera.models.ChatMessage

suspend fun ChatMessageRepository.removeBookmarkPhoto(
    chatMessage: ChatMessage,
    bondId: String
): Int {
    val serverId = chatMessage.serverId
    if (serverId.isNullOrEmpty()) {
        throw IllegalStateException("Tried to unbookmark a photo with no server ID")
    }

    // Remove bookmark on server, then locally
    apiService.removeBookmarkChatMessage(bondId, chatMessage.serverId)
    // Returns the DAO update result; if the server call throws, the local flag stays set.
    return chatMessageDao.updateBookmarkStatus(chatMessage.id, bookmarked = 0)
}
