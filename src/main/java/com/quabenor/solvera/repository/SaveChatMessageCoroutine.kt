package com.quabenor.solvera.repository

import com.quabenor.solvera.models.ChatMessage

/**
 * Returns the DAO insert result, or 0L when nothing is stored.
 */
suspend fun ChatMessageRepository.saveChatMessage(chatMessage: ChatMessage) = when (chatMessage.type) {
    // Messages of type 6 are not saved
    6 -> 0L
    // Encrypt message content before saving
    else -> chatMessageDao.insert(chatMessage.copy(message = localCipher.cipherText(chatMessage.message)))
}
