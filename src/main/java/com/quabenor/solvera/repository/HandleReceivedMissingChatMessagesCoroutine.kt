/*
 * Stores a bond's missing chat messages: text and image entries are built with the bond's session
 * cipher and saved, then the server restore is deleted.
 */
package com.quabenor.solvera.repository

import api.response.ChatMissingMessageDto
import com.quabenor.solvera.models.isTextOrImage

suspend fun ChatMessageRepository.handleReceivedMissingChatMessages(
    chatMissingMessages: List<ChatMissingMessageDto>,
    bondId: String,
    bookmarkedServerIds: List<String>
) {
    if (chatMissingMessages.isEmpty()) {
        return
    }
    val cipher = getE2ESessionCipher(bondId)
    val chatMessages = chatMissingMessages.filter {
        it.type.isTextOrImage()
    }.mapNotNull {
        createChatMessage(bondId, it, cipher, bookmarkedServerIds)
    }

    chatMessageDao.saveSyncReceivedChatMessages(chatMessages)
    apiService.deleteRestore(bondId)
    // Downloads whatever images the DAO reports as undownloaded, not only those from this batch.
    chatMessageDao.getUndownloadedImages().let { chatMessages ->
        downloadImages(bondId, chatMessages)
    }
}
