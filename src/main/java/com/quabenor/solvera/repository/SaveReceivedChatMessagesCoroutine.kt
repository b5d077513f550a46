/*
 * Applies a bond's received messages by type: text and image messages are built with its session
 * cipher and saved, deletion and screenshot ids update existing rows, and new-session contents go
 * through the cipher.
 */
package com.quabenor.solvera.repository

import api.response.ChatMessageDto
import api.response.ChatMessageType
import com.quabenor.solvera.models.isTextOrImage

suspend fun ChatMessageRepository.saveReceivedChatMessages(messages: List<ChatMessageDto>, bondId: String) {
    // An empty batch returns before any cipher lookup or DAO call.
    if (messages.isEmpty()) {
        return
    }
    val cipher = getE2ESessionCipher(bondId)
    val chatMessages = messages.filter { it.type.isTextOrImage() }.mapNotNull {
        createChatMessage(bondId, it, cipher)
    }

    val deletionIds = messages.filter { it.type == ChatMessageType.Deletion }.map { it.id }
    val screenshotIds = messages.filter { it.type == ChatMessageType.Screenshot }.map { it.id }
    messages.filter { it.type == ChatMessageType.NewSession }.forEach {
        // The returned plain text is discarded.
        getMessagePlainText(it.content, cipher)
    }

    chatMessageDao.let { dao ->
        dao.saveSyncReceivedChatMessages(chatMessages)
        dao.updateMessagesAsDeleted(deletionIds)
        dao.updateImageScreenshotDetected(screenshotIds)
    }
}
