/*
 * For each partner, finds the local message whose server ID matches the last-seen ID saved for
 * that bond, and passes it to the repository's mark-as-seen step.
 */
package com.quabenor.solvera.repository

import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.CoroutineScope

class SendLastSeenIdContinuation(
    val partners: List<Partner>,
    val repository: ChatMessageRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (partner in partners) {
            val lastSeenId =
                repository.bondAppPrefs.chatMessage.lastSeenChatMessageId.get(partner.bondId)
            // A partner is skipped when no ID is saved or no local message has that server ID.
            val lastSeenIdChatMessage =
                repository.chatMessageDao.getChatMessageByServerId(lastSeenId ?: continue)
                    ?: continue
            repository.markReceivedMessagesAsSeen(lastSeenIdChatMessage)
        }
    }
}
