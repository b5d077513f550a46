/*
 * Keeps the local record of sent and received touch messages in step with the bond API, and serves
 * their flows and history. Most writes run fire-and-forget on a private IO scope and log failures
 * instead of throwing. The playing flag is set to 2 while a message plays and back to 0
 * afterwards. A bracelet touch is first saved locally, then sent to the server. The row then gets
 * the server id and status 1 on success, or status -1 on failure.
 */
package com.quabenor.solvera.repository

import analytics.BondAnalytics
import app.touch.SendTouchMessageRequest
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.bondcommon.helpers.getHistoryLimitUnixTimestamp
import com.quabenor.solvera.bondcommon.helpers.getUnixTimestamp
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.database.MessageDao
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.database.ReceivedMessageDao
import com.quabenor.solvera.database.SentMessageDao
import com.quabenor.solvera.database.TouchMeaningDao
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import bond.BondStatus
import com.quabenor.solvera.models.MessageGeneration

class MessagesRepository(
    private val partnerDao: PartnerDao,
    private val receivedMessageDao: ReceivedMessageDao,
    private val sentMessageDao: SentMessageDao,
    private val historyMessagesDao: MessageDao,
    private val touchMeaningDao: TouchMeaningDao,
    private val apiService: BondApi,
    private val bondAnalytics: BondAnalytics,
    private val bleBondPrefs: BleBondPrefs,
    private val userRepository: UserRepository,
) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * SupervisorJob lets one failed launch end without cancelling the other jobs in this scope.
     * The scope is never cancelled here, so launched work outlives callers.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /////////////////////////////////////////////////////
    //
    // SENT

    fun getSentMessageFlow(id: String): Flow<SentMessage?> {
        return sentMessageDao.getSentMessageFlow(id)
    }

    suspend fun getSentMessageById(id: String) = sentMessageDao.getByMessageId(id)

    suspend fun getSentMessageByInternalId(id: Long) = sentMessageDao.getByMessageInternalId(id)

    //////////////////////////////////////////////////////
    //
    // RECEIVED

    fun updateReceivedMessageStatusAsync(messageId: String?, status: Int) {
        // A null id means there is no row to update, so the call returns silently without
        // launching.
        if (messageId == null) return
        coroutineScope.launch {
            try {
                val updated = updateStatus(messageId, status)
                Timber.d("UpdateReceivedMessageStatusAsync Received message status updated count %d", updated)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as sent")
            }
        }
    }

    private suspend fun updateStatus(messageId: String, newStatus: Int): Int {
        return receivedMessageDao.updateStatus(messageId, newStatus)
    }

    fun getReceivedMessageFlow(id: String): Flow<ReceivedMessage?> {
        return receivedMessageDao.getReceivedMessageFlow(id)
    }

    suspend fun getReceivedMessageById(id: String) = receivedMessageDao.getByMessageId(id)

    suspend fun getReceivedMessageByInternalId(id: Long) = receivedMessageDao.getByMessageInternalId(id)

    fun updateReceivedMessageStatusAndMarkPlayingAsync(messageId: String, status: Int) {
        coroutineScope.launch {
            try {
                updateStatusAndMarkPlaying(messageId, status)
                Timber.d("updateReceivedMessageStatusAndMarkPlayingAsync Received message status updated! %d", status)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as sent")
            }
        }
    }

    private suspend fun updateStatusAndMarkPlaying(messageId: String, status: Int): Int {
        // The third argument sets the play status to 2 in the same query that sets the status, the
        // same value markAsPlayingAsync writes.
        return receivedMessageDao.updateStatusAndPlayStatus(messageId, status, 2) // 2 = PLAYING
    }

    fun loadLast() = receivedMessageDao.loadLast()

    fun markAsPlayedAsync(messageId: String) {
        coroutineScope.launch {
            try {
                // Falls back to BT2 when no device type is stored, so a duration can always be
                // computed.
                val bluetoothDeviceType = bleBondPrefs.solveRaDeviceType ?: SolveRaGeneration.BT2

                // The id is looked up in received messages first and then in sent messages, so one
                // method serves both tables.
                val receivedMessage = receivedMessageDao.getByMessageId(messageId)
                val message = if (receivedMessage != null) {
                    receivedMessage
                } else {
                    sentMessageDao.getByMessageId(messageId)
                }

                if (message == null) {
                    Timber.w("markAsPlayedAsync: Could not find message with id: $messageId")
                    return@launch
                }

                val duration = message.content.getMaximumPlayingDuration(bluetoothDeviceType)
                Timber.d("Duration: $duration")
                // Suspends the coroutine rather than blocking a thread. If this is called twice
                // for one id, each call resets the flag to 0 when its own delay ends.
                delay(duration)
                Timber.d("Duration done")

                updatePlayingStatus(messageId, 0)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as played")
            }
        }
    }

    /**
     * Both tables are updated because callers pass only an id, with no hint of which table holds
     * it. The result is the total rows changed. For example, 1 received match plus 0 sent matches
     * returns 1.
     */
    private suspend fun updatePlayingStatus(messageId: String, status: Int): Int {
        return withContext(ioDispatcher) {
            receivedMessageDao.updatePlayingStatus(messageId, status) + sentMessageDao.updatePlayingStatus(messageId, status)
        }
    }

    fun markAsPlayingAsync(messageId: String) {
        coroutineScope.launch {
            try {
                updatePlayingStatus(messageId, 2)
                Timber.d("Message marked as playing!")
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as played")
            }
        }
    }

    fun markAsPlayingFailedAsync(messageId: String) {
        coroutineScope.launch {
            try {
                updatePlayingStatus(messageId, 0)
                Timber.d("Message marked as playing failed!")
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as played failed")
            }
        }
    }

    //////////////////////////////////////////////////////////
    ///
    /// BLE

    fun onTouchMessageFromBracelet(
        partner: Partner,
        durations: List<Long>,
        generation: MessageGeneration,
    ) {
        // The handler catches what the inner try does not. That covers the IllegalStateException
        // thrown below for a missing user and any failure from saveSentMessage.
        coroutineScope.launch(CoroutineExceptionHandler { _, tr -> Timber.e(tr, "Error sending touch message") }) {
            val user = userRepository.getCurrentUser() ?: throw IllegalStateException("Firebase user is null.")

            // The user lookup runs first, so a missing user throws even when the partner is not
            // bonded.
            if (partner.invitationStatus != BondStatus.BONDED) {
                Timber.d("Partner not bonded, not sending message")
                return@launch
            }
            // One timestamp feeds both the local copy and the request, so the saved row and the
            // server message carry the same time.
            val unixTimestamp = getUnixTimestamp()

            val sentMessage = SentMessage(
                bondId = partner.bondId,
                content = TouchMessageContent(
                    timestamp = unixTimestamp,
                    pattern = durations,
                    generation = generation
                )
            )

            // The message is stored before the network call so that a row exists to mark failed.
            // Its generated internal id is the only key until the server id arrives.
            val internalId = saveSentMessage(sentMessage)

            try {
                val touchMessage = apiService.sendTouch(
                    partner.bondId,
                    SendTouchMessageRequest(
                        timestamp = unixTimestamp,
                        pattern = durations,
                        generation = generation
                    )
                )

                // Order matters here. The meaning update and the analytics lookup both find the
                // row by server id, which this call writes first.
                updateSentMessageId(touchMessage.id, internalId)
                updateSentMessageTouchMeaningId(touchMessage.meaning, touchMessage.id)

                sendTouchMessageSentAnalytics(touchMessage.id, user, partner)
            } catch (tr: Throwable) {
                Timber.e(tr, "throwable")
                // Runs for any throwable in the try. That includes one from the analytics step
                // after a successful send, since the two id updates catch their own errors.
                markSentMessageFailedAsync(internalId)
            }
        }
    }

    /**
     * Reads the row back by server id. If it is not found, nothing is tracked.
     */
    private suspend fun sendTouchMessageSentAnalytics(messageId: String, user: User, partner: Partner) {
        val message = sentMessageDao.getByMessageId(messageId)
        if (message == null) return

        val meaningItem = message.meaningId?.let { touchMeaningDao.getMeaningById(it) }

        // Lazy, so a color is only read when the meaning lacks a start or end color. SECOND uses
        // the user's profile color and THIRD uses the partner's color.
        val color = lazy {
            when (message.content.generation) {
                MessageGeneration.SECOND -> user.userProfile.color
                MessageGeneration.THIRD -> partner.color
            }
        }

        bondAnalytics.trackTouchSent(
            generation = message.content.generation,
            durationsArray = message.content.pattern,
            meaningType = "",
            meaning = meaningItem?.name,
            touchId = message.id ?: "",
            partnerFirebaseId = partner.firebaseId,
            startColor = meaningItem?.startColor ?: color.value,
            endColor = meaningItem?.endColor ?: color.value,
        )
    }

    //////////////////////////////////////////////////////////
    ///
    /// Utilities

    suspend fun deleteAll() {
        // The deletions run in a launched coroutine, so deleteAll returns before they finish and
        // does not report their errors.
        coroutineScope.launch {
            sentMessageDao.delete()
            receivedMessageDao.delete()
        }
    }

    fun cleanOldMessages() {
        coroutineScope.launch {
            try {
                // One cutoff is computed and applied to both tables, so sent and received history
                // are pruned to the same point.
                val historyLimitTimestamp = getHistoryLimitUnixTimestamp()
                sentMessageDao.deleteOlder(historyLimitTimestamp)
                receivedMessageDao.deleteOlder(historyLimitTimestamp)
                Timber.d("clean old messages completed.")
            } catch (tr: Throwable) {
                Timber.e(tr, "Error during clean old messages.")
            }
        }
    }

    fun cleanupResending() {
        coroutineScope.launch {
            try {
                // Passes 0, the value used elsewhere for not playing, to both tables. It runs on
                // the same fire-and-forget pattern with errors only logged.
                receivedMessageDao.resetToPlayingStatus(0)
                sentMessageDao.resetToPlayingStatus(0)
                Timber.d("Reset playing status completed.")
            } catch (tr: Throwable) {
                Timber.e(tr, "Error during resending cleanup.")
            }
        }
    }

    /////////////////////////////////////////////////////////////////////
    //
    // HISTORY

    suspend fun hasMessagesByPhoneNumbers(bondId: String) = historyMessagesDao.hasMessages(bondId)

    /**
     * The caller supplies the time limit, unlike cleanOldMessages, which computes its own.
     */
    fun historyMessagesFlow(bondId: String, historyLimitTimestamp: Long): Flow<List<HistoryMessage>> =
        historyMessagesDao.loadMessagesByPhoneNumbers(bondId, historyLimitTimestamp)

    suspend fun failedSentMessageNotified(message: SentMessage) {
        return withContext(ioDispatcher) {
            try {
                // The notified message's internal id is passed as the bound. Errors are logged, so
                // the caller never sees a failure.
                val deleted = sentMessageDao.deleteFailedOlderOrEqual(message.internalId)
                Timber.d("failed sent message deleted: " + deleted)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error deleting message, ")
            }
        }
    }

    fun lastSentMessageFlow() = sentMessageDao.lastSentMessageFlow()

    private suspend fun updateSentMessageTouchMeaningId(touchMeaningId: String?, serverId: String) {
        // A response with no meaning leaves the row unchanged.
        if (touchMeaningId == null) return

        return withContext(ioDispatcher) {
            try {
                val updated = sentMessageDao.updateMeaningId(touchMeaningId, serverId)
                Timber.d("sentMessageDao.updateMeaningId count %d", updated)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error sentMessageDao.updateMeaningId")
            }
        }
    }

    private suspend fun saveSentMessage(sentMessage: SentMessage): Long {
        return sentMessageDao.insertOrReplace(sentMessage)
    }

    private suspend fun markSentMessageFailedAsync(internalId: Long) {
        return withContext(ioDispatcher) {
            try {
                // Status -1 marks failure. The row is keyed by internal id because no server id
                // was received.
                sentMessageDao.updateStatus(-1, internalId)
                Timber.d("Message marked as failed")
            } catch (tr: Throwable) {
                Timber.e(tr, "Error marking message as failed, ")
            }
        }
    }

    private suspend fun updateSentMessageId(id: String, internalId: Long) {
        return withContext(ioDispatcher) {
            try {
                // Stores the server id and sets status 1 in one update, keyed by the internal id
                // from saveSentMessage.
                val updated = sentMessageDao.updateIdAndStatus(id, 1, internalId)
                Timber.d("sentMessageDao.updateIdAndStatus count %d", updated)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error updateIdAndStatus")
            }
        }
    }

    /**
     * Unlike the other writes, this has no try/catch, so API errors reach the caller.
     */
    suspend fun ackTouchMessages(bondId: String, lastMessageId: String) {
        return withContext(ioDispatcher) {
            apiService.ackLastTouchMessage(bondId, lastMessageId)
        }
    }

}
