package com.quabenor.solvera.repository

import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.models.Partner
import timber.log.Timber

suspend fun ChatMessageRepository.sendFailedAcks(partners: List<Partner>) {
    partners.forEach { partner ->
        Timber.d("Sending failed acks...")

        // Send an ack for the last received chat message within the chat messages lifespan
        val timestamp = DateUtils.timestampAtMillisAgo(CHAT_MESSAGES_LIFESPAN_MILLIS)
        val chatMessage = chatMessageDao.getLastReceived(partner.bondId, timestamp)

        // A partner with no recent received message, or one with no server ID, gets no ack.
        chatMessage?.serverId?.let { serverId ->
            sendAckChatMessage(partner.bondId, serverId)
        }
    }
}
