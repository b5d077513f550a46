package com.quabenor.solvera.repository

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Marks a locally stored message of the bond as sent, with its server ID and timestamp
 */
class UpdateMessageAsSentContinuation(
    val serverId: String,
    val localId: Long,
    val repository: ChatMessageRepository,
    val bondId: String,
    val serverTimestamp: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.d("updateMessageAsSent: serverId=%s, localId=%s", serverId, localId)
        // Both the bond ID and the local ID go to the DAO along with the server's ID and
        // timestamp.
        repository.chatMessageDao.setSentMessagesAsSent(bondId, localId, serverId, serverTimestamp)
    }
}
