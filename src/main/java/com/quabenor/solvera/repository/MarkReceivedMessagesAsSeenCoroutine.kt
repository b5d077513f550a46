package com.quabenor.solvera.repository

import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker
import timber.log.Timber

suspend fun ChatMessageRepository.markReceivedMessagesAsSeen(chatMessage: ChatMessage) {
    val serverId = chatMessage.serverId
    // Checked first, so no preference is written for a message without a server ID.
    if (serverId.isNullOrEmpty()) {
        throw IllegalStateException("Error marking received message as seen with no server ID")
    }

    // Set as last seen, if not already set, to keep track of failed marking as seen calls
    if (bondAppPrefs.chatMessage.lastSeenChatMessageId.get(chatMessage.bondId) != chatMessage.serverId) {
        bondAppPrefs.chatMessage.setLastSeenId(chatMessage.bondId, chatMessage.serverId)
    }

    // Mark chat message as seen on BE
    try {
        // The database and the stored last-seen ID change only after the server call succeeds.
        apiService.markChatMessageAsSeen(chatMessage.bondId, chatMessage.serverId)
        // Mark all not-seen messages as seen in database
        chatMessageDao.setReceivedMessagesAsSeen(chatMessage.timestamp, chatMessage.bondId)
        // Removes the last seen id on success
        bondAppPrefs.chatMessage.removeLastSeenId(chatMessage.bondId)
    } catch (e: Throwable) {
        Timber.e("Error marking received message as seen: ${chatMessage.serverId} throwable = ${e.message}")

        // On any failure the last-seen ID stays stored, the sync worker is started, and the error
        // still reaches the caller.
        PrivateSpaceMessagesSyncWorker.startWork(application)

        throw e
    }
}
