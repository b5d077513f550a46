/*
 * Keeps the device's chat store for each bond in step with the server, and moves message content
 * between the partner's end-to-end session cipher and the local cipher kept on the device. Read
 * methods turn lifespan settings into epoch-millisecond cut-offs and return DAO flows, so rows
 * older than the chat or secret lifespan are left out. Outgoing text and images are first inserted
 * locally and then sent. A server reply fills in the server id and timestamp, while a failure
 * marks the row failed and starts the sync worker; the public retry methods later resend rows and
 * acks, repeat seen marks or download images again. syncChat walks each chat the server returns:
 * it stores and acks received messages, downloads their images, raises notifications and applies
 * bookmark, delivery, seen and restore state. Most work runs on the IO dispatcher, and
 * fire-and-forget steps run in the injected coroutine scope.
 */
package com.quabenor.solvera.repository

import analytics.BondAnalytics
import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.core.net.toUri
import bond.BondStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageException
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.crypto.cipherBytes
import com.quabenor.solvera.crypto.decipherBytes
import com.quabenor.solvera.database.ChatMessageDao
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.BondServiceNotification
import com.quabenor.solvera.helpers.FileUtils
import com.quabenor.solvera.helpers.GalleryStorageHelper
import com.quabenor.solvera.helpers.GalleryStorageInfo
import com.quabenor.solvera.helpers.GalleryType
import com.quabenor.solvera.helpers.ImageHelper
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.isTextOrImage
import com.quabenor.solvera.models.toChatMessageType
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesDeleteWorker
import com.quabenor.solvera.services.workers.PrivateSpaceMessagesSyncWorker
import java.security.InvalidParameterException
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.whispersystems.libsignal.InvalidMessageException
import org.whispersystems.libsignal.SessionCipher
import org.threeten.bp.Instant
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import request.RestoreMessage
import request.RestoreMessagesRequest
import app.user.TextChatMessageRequest
import api.response.ChatMessageDto
import api.response.ChatMessageResponse
import api.response.ChatMessageType
import api.response.ChatMissingMessageDto
import api.response.GetChatsResponse
import timber.log.Timber

/**
 * Content that crosses the server is ciphered with the per-bond session from e2ECipher, while
 * content stored in the DAO or in local image files is ciphered with localCipher, so every path
 * between the two deciphers with one and ciphers with the other.
 */
class ChatMessageRepository(
    private val application: Application,
    private val chatMessageDao: ChatMessageDao,
    private val partnerDao: PartnerDao,
    private val apiService: BondApi,
    private val bondAppPrefs: BondAppPrefs,
    private val bleBondPrefs: BleBondPrefs,
    private val bondAnalytics: BondAnalytics,
    private val localCipher: AesGcmCipher,
    private val e2ECipher: E2ECipher,
    private val notificationHelper: NotificationHelper,
    private val cryptoStoreRepository: CryptoStoreRepository,
    private val bondServiceChatNotifications: NotificationBus,
    private val coroutineScope: CoroutineScope,
) {

    /** Flows */

    fun loadChatMessages(bondId: String): Flow<PagingData<ChatAndTouchMessage>> {
        // Two cut-offs are computed because secret rows follow their own lifespan. For example,
        // with a lifespan of 86,400,000 ms and now at 1,000,000,000,000, the cut-off is
        // 999,913,600,000 and older rows are left out.
        val chatMessagesEarliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        val secretMessagesEarliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_SECRET_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        // The paging source factory runs again on each invalidation, but it reuses the two
        // cut-offs fixed when this flow was built, so a long-lived collector keeps that window
        // rather than sliding it forward. Pages hold CHAT_PAGE_SIZE rows and start from no initial
        // key.
        return Pager(
            PagingConfig(pageSize = CHAT_PAGE_SIZE),
            null,
            {
                chatMessageDao.loadChatMessagesByPhoneNumber(
                    bondId = bondId,
                    chatWindowTimestamp = chatMessagesEarliestTimestamp,
                    chatWindowSecretTimestamp = secretMessagesEarliestTimestamp,
                )
            },
        ).flow
    }

    /**
     * Like the other flows here, the cut-off is taken once, when the flow is created.
     */
    fun loadUnreadChatMessages(bondId: String): Flow<List<ChatMessage>> {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getUnreadChatMessages(bondId, earliestTimestamp)
    }

    /**
     * Same window as loadUnreadChatMessages, but across every bond.
     */
    fun loadAllUnreadChatMessages(): Flow<List<ChatMessage>> {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getAllUnreadChatMessages(earliestTimestamp)
    }

    /**
     * Emits null when the bond has no unseen message inside the chat lifespan.
     */
    fun loadLastUnseenChatMessage(bondId: String): Flow<ChatMessage?> {
        val chatMessagesEarliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getLastUnseenChatMessage(bondId, chatMessagesEarliestTimestamp)
    }

    /**
     * Unlike the other gallery reads, the caller supplies the window start, so this query applies
     * no lifespan of its own.
     */
    fun getOldestSecretGalleryPhoto(bondId: String, galleryWindowTimestamp: Long): Flow<ChatMessage?> {
        return chatMessageDao.getOldestSecretGalleryImage(bondId, galleryWindowTimestamp)
    }

    /**
     * Secret images are filtered by the secret lifespan, not the chat lifespan.
     */
    fun getSecretGalleryPhotos(bondId: String): Flow<List<ChatMessage>?> {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_SECRET_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getSecretGalleryImages(bondId, earliestTimestamp)
    }

    /**
     * Looks up by local row id, with no lifespan filter.
     */
    fun getSecretGalleryPhotoById(id: Long): Flow<ChatMessage?> {
        return chatMessageDao.getSecretGalleryImageById(id)
    }

    /**
     * Shared images use the chat lifespan as their window.
     */
    fun getSharedGalleryPhotos(bondId: String): Flow<List<ChatMessage>> {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getSharedGalleryImages(bondId, earliestTimestamp)
    }

    /**
     * Counts only unread rows newer than the chat lifespan cut-off, so older unread rows never add
     * to the badge.
     */
    fun countUnreadChatMessages(bondId: String): Flow<Int> {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.countUnreadChatMessages(bondId, earliestTimestamp)
    }

    /** Suspends */

    @SuppressLint("CheckResult")
    suspend fun sendGalleryImage(
        bondId: String,
        photoUri: Uri,
        isSecret: Boolean,
    ): Long = withContext(Dispatchers.IO) {
        // The check throws before any file is moved, so an invalid partner leaves the picked photo
        // where it was.
        val pairedUser = partnerDao.findPartnerByBondId(bondId)
        if (pairedUser == null || pairedUser.invitationStatus != BondStatus.BONDED) {
            throw Throwable("Paired user is invalid")
        }
        // 3 is a secret image, 2 a shared one
        val messageType =
            if (isSecret) {
                3
            } else {
                2
            }
        // The target URI depends on the secret flag, and its string becomes the stored message
        // content, so the row points at the app's copy rather than at photoUri.
        val finalImageUri = ImageHelper.createGalleryImageUri(application, isSecret)
        FileUtils.moveFile(photoUri, finalImageUri!!)
        val chatMessage = createSentMessage(bondId, messageType, finalImageUri.toString())
        // The row is read back by its new id so the upload gets the stored row with its id. The
        // upload is launched in the injected scope and not awaited, so the id returns at once and
        // any upload failure is recorded on that row by sendImageChatMessageToServer.
        val chatMessageId = chatMessageDao.insert(chatMessage)
        chatMessageDao.getChatMessageById(chatMessageId)?.let { postedMessage ->
            coroutineScope.launch {
                sendImageChatMessageToServer(postedMessage, bondId)
            }
        }
        return@withContext chatMessageId
    }

    /**
     * Does nothing when the partner is missing or not bonded. The row is stored before sending so
     * that a failed send has a row to mark as failed; a send failure is rethrown, so the analytics
     * step is then skipped and the caller sees the error.
     */
    suspend fun sendChatMessage(
        type: Int,
        bondId: String,
        message: String,
    ) {
        withContext(Dispatchers.IO) {
            val partner = partnerDao.findPartnerByBondId(bondId) ?: return@withContext
            if (partner.invitationStatus != BondStatus.BONDED) return@withContext
            val sentMessage = createSentMessage(bondId, type, message)
            val postedMessageId = saveChatMessage(sentMessage)
            // Getting the ciphered bytes may first create the session through
            // createSessionIfNeeded.
            val encryptedContent = getE2ECipheredBytes(bondId, message.toByteArray())
            // Base64.DEFAULT wraps lines and adds a trailing newline; the server receives that
            // encoded text as the content.
            val encodedContent = String(Base64.encode(encryptedContent, Base64.DEFAULT))
            val chatMessageRequest =
                TextChatMessageRequest(type = type, content = encodedContent)
            sendTextChatMessageToServer(chatMessageRequest, postedMessageId, bondId)
            Timber.d("Chat message sent successfully.")
            // Type 6 is the session set-up message
            if (type != 6) {
                bondAnalytics.trackChatMessageSent(bondId)
            }
        }
    }

    /**
     * The work is launched in the injected scope and joined, so the caller waits for it. If the
     * caller is cancelled, the join ends but the launched job keeps running. Any throwable ends
     * the loop, so chats after a failing one wait for the next sync.
     */
    suspend fun syncChat() {
        coroutineScope.launch {
            try {
                val response: GetChatsResponse = apiService.syncChat()
                for (chat in response.chats) {
                    val bondId: String = chat.bondId
                    // The newest message of the batch is acked by saveReceivedChatMessages once the
                    // batch is stored. An empty batch sends no ack, and ack failures never reach
                    // this loop.
                    saveReceivedChatMessages(bondId, chat.chatMessages)
                    // Undownloaded images of other bonds are filtered out here; they are
                    // downloaded when their own chat comes up.
                    val messagesToDownload = chatMessageDao.getUndownloadedImages().filter { it.bondId == bondId }
                    downloadImages(bondId, messagesToDownload)
                    updateChatMessageNotifications(bondId, chat.chatMessages)
                    sendChatNotificationToBracelet(bondId, chat.chatMessages)
                    val bookmarked = chat.info.bookmarked
                    // Both updates receive the same server list of bookmarked ids.
                    chatMessageDao.updateMessagesAsBookmarked(bookmarked)
                    chatMessageDao.updateMessagesAsUnbookmarked(bookmarked)
                    // Delivered and seen markers are applied only when the server sends them.
                    chat.info.lastDeliveredId?.let { chatMessageDao.setSentMessageAsDelivered(it, bondId) }
                    chat.info.lastSeenId?.let { chatMessageDao.setSentMessagesAsSeen(it, bondId) }
                    // The server asks for a restore by sending a timestamp; without one no restore
                    // runs.
                    chat.info.needsRestore?.let {
                        sendMissingChatMessages(
                            bondId = bondId,
                            timestamp = it,
                            bookmarkedServerIds = bookmarked,
                        )
                    }
                    // Missing messages are stored only when a session already exists; otherwise
                    // they are skipped until a later sync that has one.
                    val hasSession = cryptoStoreRepository.hasSession(1, bondId)
                    if (chat.chatMissingMessages.isNotEmpty() && hasSession) {
                        handleReceivedMissingChatMessages(
                            bondId = bondId,
                            chatMissingMessages = chat.chatMissingMessages,
                            bookmarkedServerIds = bookmarked,
                        )
                    }
                    // Runs after the missing messages are stored, so a bookmark whose message was
                    // just restored has a local row and is not removed from the server.
                    checkMissingBookmarks(bondId, chat.info.bookmarked)
                    Timber.d("Pending chat messages retrieved successfully")
                }
            } catch (e: Throwable) {
                Timber.e(e, "Error retrieving pending chat messages")
            }
        }.join()
    }

    /**
     * Fire-and-forget: the caller does not wait, and any error is only logged.
     */
    @SuppressLint("CheckResult")
    fun markReceivedMessagesAsSeenAsync(chatMessage: ChatMessage) {
        coroutineScope.launch {
            try {
                markReceivedMessagesAsSeen(chatMessage)
                Timber.d("mark messages as seen done")
            } catch (e: Throwable) {
                Timber.e(e, "mark messages as seen error")
            }
        }
    }

    /**
     * The call to the server comes before the local seen update, so rows become seen locally only
     * once the server accepts the id.
     */
    private suspend fun markReceivedMessagesAsSeen(chatMessage: ChatMessage) {
        withContext(Dispatchers.IO) {
            // Only a message with a server id can be reported as seen. Without one nothing is
            // marked and no notification is dismissed.
            val serverId = chatMessage.serverId
            if (serverId.isNullOrEmpty()) return@withContext
            // The id is kept as the last seen one until the server has it, so sendLastSeenId can
            // send it again when this call fails.
            bondAppPrefs.chatMessage.setLastSeenId(chatMessage.bondId, serverId)
            try {
                Timber.d("Sending mark chat seen. onComplete: ${chatMessage.bondId}")
                apiService.markChatMessageAsSeen(chatMessage.bondId, serverId)
                // Every received message of the bond up to this one's timestamp becomes seen.
                chatMessageDao.setReceivedMessagesAsSeen(chatMessage.timestamp, chatMessage.bondId)
                bondAppPrefs.chatMessage.removeLastSeenId(chatMessage.bondId)
            } catch (error: Throwable) {
                Timber.e(error, "Error marking received message as seen")
                // On failure the rows stay unseen locally and the stored last seen id stays in
                // place for the worker to retry.
                PrivateSpaceMessagesSyncWorker.startWork(application)
            }
            // Both notification dismissals run whether or not the server call succeeded.
            notificationHelper.dismissScreenshotNotification(chatMessage.timestamp)
            notificationHelper.dismissAllChatMessageNotifications()
        }
    }

    /**
     * Throws when no row has localId. The deletion request, which carries the server id as its
     * content, is sent only for rows the server knows, and it is sent before the local file is
     * touched, so a failed request leaves file and row in place. The row is marked deleted rather
     * than removed, and the DAO's update result is returned.
     */
    suspend fun deleteImage(
        bondId: String,
        localId: Long,
    ): Int = withContext(Dispatchers.IO) {
        val chatMessage = chatMessageDao.getChatMessageById(localId) ?: throw Throwable(
            "Chat Message id is invalid",
        )
        val serverId = chatMessage.serverId
        if (serverId.isNullOrEmpty().not()) {
            val deletionRequest =
                TextChatMessageRequest(type = ChatMessageType.Deletion.value, content = serverId)
            apiService.sendChatMessage(bondId, deletionRequest)
        }
        FileUtils.deleteFile(chatMessage.message)
        return@withContext chatMessageDao.updateMessageAsDeleted(chatMessage.id)
    }

    /**
     * A missing or unbonded partner is reported as an Error result rather than thrown. An existing
     * session returns AlreadyExists without contacting the partner.
     */
    suspend fun createSessionIfNeeded(bondId: String): CreateResult = withContext(Dispatchers.IO) {
        val partner = partnerDao.findPartnerByBondId(bondId)
        if (partner == null || partner.invitationStatus != BondStatus.BONDED) {
            return@withContext CreateResult.Error(IllegalStateException("Partner not found"))
        }

        if (cryptoStoreRepository.hasSession(1, bondId)) {
            return@withContext CreateResult.AlreadyExists
        }

        try {
            val firebaseId: String = partner.firebaseId ?: ""
            // Building the session comes first; the set-up message below is then ciphered with it.
            e2ECipher.createSession(bondId, firebaseId, partner.phoneNumber)

            // The current time makes each set-up message text different.
            val message = String.format(
                Locale.getDefault(),
                "PreKeySignalMessage::NEW_SESSION::%d",
                System.currentTimeMillis(),
            )
            // This sends through sendChatMessage, which does not store type 6 and rethrows a
            // failed send, so a send failure ends up in the catch below.
            sendChatMessage(6, bondId, message)
            return@withContext CreateResult.Created
        } catch (e: Exception) {
            // InvalidParameterException is read as the partner not being ready, giving
            // PartnerNotReady; every other Exception is wrapped in Error. Throwables that are not
            // Exceptions are not caught here.
            when (e) {
                is InvalidParameterException -> {
                    Timber.e(e, "Partner not ready: ${e.message}")
                    return@withContext CreateResult.PartnerNotReady
                }
                else -> {
                    Timber.e(e, "Failed to create session: ${e.message}")
                    return@withContext CreateResult.Error(e)
                }
            }
        }
    }

    /**
     * The local status changes first so the UI updates at once. It is set back to NOT_BOOKMARKED
     * when the response is unsuccessful or the call throws. A fresh UUID goes with each call.
     */
    suspend fun bookmarkPhoto(
        bondId: String,
        chatMessage: ChatMessage,
    ) {
        withContext(Dispatchers.IO) {
            try {
                chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.BOOKMARKED)
                val response = apiService.bookmarkChatMessage(
                    id = bondId,
                    messageId = chatMessage.serverId.toString(),
                    uuid = UUID.randomUUID().toString(),
                )
                if (response.isSuccessful.not()) {
                    Timber.e("bookmarkPhoto failed, marking as unbookmarked")
                    chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.NOT_BOOKMARKED)
                }
            } catch (e: Throwable) {
                Timber.e(e, "bookmarkPhoto error, marking as unbookmarked")
                chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.NOT_BOOKMARKED)
            }
        }
    }

    /**
     * Mirror of bookmarkPhoto: the bookmark is cleared first and restored when the server call
     * fails or throws, with no logging.
     */
    suspend fun removeBookmarkPhoto(
        bondId: String,
        chatMessage: ChatMessage,
    ) {
        withContext(Dispatchers.IO) {
            try {
                chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.NOT_BOOKMARKED)
                val response = apiService.removeBookmarkChatMessage(
                    id = bondId,
                    messageId = chatMessage.serverId.toString(),
                )
                if (response.isSuccessful.not()) {
                    chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.BOOKMARKED)
                }
            } catch (e: Throwable) {
                chatMessageDao.updateBookmarkStatus(chatMessage.id, ChatMessage.BOOKMARKED)
            }
        }
    }

    /**
     * Counts with the secret lifespan, as getSecretGalleryPhotos does.
     */
    suspend fun getSecretGalleryPhotosCount(bondId: String): Int {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_SECRET_MESSAGES_LIFESPAN_MILLIS())
                .toEpochMilli()
        return chatMessageDao.getSecretGalleryImagesCount(bondId, earliestTimestamp)
    }

    /**
     * Counts with the chat lifespan, as getSharedGalleryPhotos does.
     */
    suspend fun getSharedGalleryPhotosCount(bondId: String): Int {
        val earliestTimestamp =
            Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS()).toEpochMilli()
        return chatMessageDao.getSharedGalleryImagesCount(bondId, earliestTimestamp)
    }

    /**
     * Any failure is logged and ends the remaining steps. For example, with server bookmarks a, b
     * and c and local rows only for a and c, b is unbookmarked on the server, and a and c are sent
     * back in one restore request if each yields a remote file name.
     */
    private suspend fun sendMissingChatMessages(
        bondId: String,
        timestamp: Long,
        bookmarkedServerIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                val user = partnerDao.findPartnerByBondId(bondId)
                if (user == null || user.invitationStatus != BondStatus.BONDED) {
                    Timber.w("Paired user is null or is not bonded! Ignoring...")
                    return@withContext
                }
                // Remove server bookmarks whose messages are not stored locally
                val chatMessages = chatMessageDao.getChatMessagesByServerId(bookmarkedServerIds)
                // Rows were looked up by these server ids, so each found row has a server id and
                // none is null.
                val serverMessages = chatMessages.map { it.serverId }
                val messagesToDeleteOnServer = bookmarkedServerIds.filterNot { it in serverMessages }
                for (messageId in messagesToDeleteOnServer) {
                    apiService.removeBookmarkChatMessage(bondId, messageId)
                }
                // Restore the locally kept bookmarked messages on the server
                val missingMessages =
                    chatMessages.mapNotNull {
                        // Rows that are not shared or secret images, or whose upload fails, get a
                        // null location and are left out of the restore list.
                        val messageUri = sendImageToRemoteStorage(bondId, it)
                        if (messageUri == null) {
                            return@mapNotNull null
                        } else {
                            RestoreMessage(
                                serverMessageId = it.serverId!!,
                                messageType = ChatMessageType.from(it.type),
                                fromUser = !it.isReceived,
                                uri = messageUri,
                                timestamp = it.serverTimestamp,
                            )
                        }
                    }
                // The request is sent even when no message qualifies, with an empty list.
                apiService.sendRestoreMessages(bondId, RestoreMessagesRequest(missingMessages))
            }.onFailure {
                Timber.d(it, "Error sending Unsynced bookmarks!!")
            }
        }
    }

    /**
     * Throws before any change when no user is signed in. Status resets run before the
     * expired-message delete, and the periodic delete worker is scheduled here as well.
     */
    suspend fun cleanup() = withContext(Dispatchers.IO) {
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.e("cleanup: Current user is null")
            throw Throwable("cleanup: user is null")
        }
        chatMessageDao.resetDownloadStatus()
        chatMessageDao.resetChatMessageStatus()
        PrivateSpaceMessagesDeleteWorker.startPeriodicWork(application)
        deleteExpiredMessages()
        Timber.d("Cleanup completed.")
    }

    suspend fun deleteExpiredMessages() {
        withContext(Dispatchers.IO) {
            // Both cut-offs are computed once and shared by the file lookup and the row delete, so
            // the files removed belong to the same rows that are then deleted.
            val messagesEarliestTimestamp =
                Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                    .toEpochMilli()
            val secretMessagesEarliestTimestamp =
                Instant.now().minusMillis(CacheLifespans.getCHAT_SECRET_MESSAGES_LIFESPAN_MILLIS())
                    .toEpochMilli()
            val chatMessages =
                chatMessageDao.getChatMessagesToDelete(
                    messagesEarliestTimestamp,
                    secretMessagesEarliestTimestamp,
                )
            // Files go first, while the rows that name them still exist.
            FileUtils.deleteFiles(chatMessages)
            chatMessageDao.deleteChatMessages(
                otherTimestamp = messagesEarliestTimestamp,
                secretTimestamp = secretMessagesEarliestTimestamp,
            )
        }
    }

    /**
     * Removes the stored messages in one DAO call and leaves image files untouched.
     */
    suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            chatMessageDao.delete()
        }
    }

    /**
     * Silently skips partners that are missing or not bonded. The screenshot notice does not
     * depend on text or images being present.
     */
    private suspend fun updateChatMessageNotifications(
        bondId: String,
        messages: List<ChatMessageDto>,
    ) {
        val partner = partnerDao.findPartnerByBondId(bondId) ?: return
        if (partner.invitationStatus != BondStatus.BONDED) return
        // Handle screenshot notification
        val hasScreenshotMessage = messages.any { it -> it.type == ChatMessageType.Screenshot }
        if (hasScreenshotMessage) {
            notificationHelper.showScreenshotNotificationIfAppInBackground(partner.bondId)
        }
        // Handle chat and secret unseen messages count
        val textAndImageMessages =
            messages.map { it.type }
                .filter { type -> type.isTextOrImage() }
                .map { it.value }
        val messageTypes = textAndImageMessages.toHashSet()
        if (messageTypes.isEmpty()) {
            Timber.d("Skipping update notifications!")
            return
        }
        withContext(Dispatchers.IO) {
            val earliestTimestamp =
                Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                    .toEpochMilli()
            // Counts cover all unseen rows of those types within the chat lifespan, not just this
            // batch.
            val unseenCountByType =
                chatMessageDao.getUnseenCountByType(partner.bondId, earliestTimestamp, messageTypes)
            notificationHelper.showChatMessageNotificationIfAppInBackground(
                partner.userProfile.name,
                partner.bondId,
                unseenCountByType,
            )
        }
    }

    /**
     * An empty id returns false without calling the server. A failed ack starts the sync worker
     * and returns false; no caller here reads the result.
     */
    private suspend fun sendAckChatMessage(bondId: String, lastServerId: String): Boolean {
        if (lastServerId.isEmpty()) return false
        return withContext(Dispatchers.IO) {
            runCatching {
                apiService.ackChatMessage(bondId, lastServerId)
                true
            }.getOrElse {
                Timber.d("Failed to ack chat messages")
                PrivateSpaceMessagesSyncWorker.startWork(application)
                false
            }
        }
    }

    /**
     * One session cipher serves the whole batch. Messages that fail to decipher are dropped,
     * unlike saveReceivedChatMessages this sends no ack, and errors are not caught here, so they
     * reach the caller.
     */
    private suspend fun handleReceivedMissingChatMessages(
        bondId: String,
        chatMissingMessages: List<ChatMissingMessageDto>,
        bookmarkedServerIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            val chatMessages = mutableListOf<ChatMessage>()
            val sessionCipher = getE2ESessionCipher(bondId)
            chatMissingMessages.forEach { it ->
                createChatMessage(bondId, it, sessionCipher, bookmarkedServerIds)?.let { message ->
                    chatMessages.add(message)
                }
            }
            chatMessageDao.saveSyncReceivedChatMessages(chatMessages)
            downloadImages(bondId, chatMessageDao.getUndownloadedImages().filter { it.bondId == bondId })
        }
    }

    /**
     * Builds a row for a message the server is restoring, which can be one the user sent as well
     * as one received. Returns null when a text message cannot be deciphered, so that message is
     * skipped.
     */
    private fun createChatMessage(
        bondId: String,
        serverMissingMessage: ChatMissingMessageDto,
        e2eSessionCipher: SessionCipher,
        bookmarkedServerIds: List<String>,
    ): ChatMessage? {
        val isReceived = serverMissingMessage.isSent.not()
        // The bookmark flag comes from the server's bookmark list: 1 when the id is listed, 0
        // otherwise.
        val isBookmarked = if (bookmarkedServerIds.contains(serverMissingMessage.id)) 1 else 0
        val messageType: ChatMessageType = serverMissingMessage.type
        // Text is deciphered from the session and ciphered again with the local key before
        // storage; other types keep the server content, such as an image's remote file name, until
        // downloadImages replaces it.
        val messageContent =
            when (messageType) {
                ChatMessageType.Text -> {
                    val decipheredContent =
                        getMessagePlainText(serverMissingMessage.content, e2eSessionCipher)
                    decipheredContent?.let(localCipher::cipherText)
                }
                else -> serverMissingMessage.content
            } ?: return null
        // Images start with download status 0, other messages get 2
        val downloadStatus =
            if (messageType == ChatMessageType.Img || messageType == ChatMessageType.ImgSecret) {
                0
            } else {
                2
            }
        // Both timestamps take the server time, so restored rows sort by when the server stored
        // them.
        return ChatMessage(
            serverId = serverMissingMessage.id,
            serverTimestamp = serverMissingMessage.timestamp,
            bondId = bondId,
            isReceived = isReceived,
            type = messageType.toChatMessageType(),
            timestamp = serverMissingMessage.timestamp,
            status = ChatMessage.SENT,
            bookmarkStatus = isBookmarked,
            downloadStatus = downloadStatus,
            message = messageContent,
        )
    }

    /**
     * Rows built here are always received and never bookmarked. A text that fails to decipher
     * returns null and is skipped.
     */
    private fun createChatMessage(
        bondId: String,
        serverChatMessage: ChatMessageDto,
        e2eSessionCipher: SessionCipher,
    ): ChatMessage? {
        val messageType: ChatMessageType = serverChatMessage.type
        // Images start with download status 0, other messages get 2
        val downloadStatus =
            if (messageType == ChatMessageType.Img || messageType == ChatMessageType.ImgSecret) {
                0
            } else {
                2
            }
        val messageContent =
            when (messageType) {
                ChatMessageType.Text -> {
                    val decipheredContent =
                        getMessagePlainText(serverChatMessage.content, e2eSessionCipher)
                    decipheredContent?.let(localCipher::cipherText)
                }
                else -> serverChatMessage.content
            } ?: return null
        return ChatMessage(
            serverId = serverChatMessage.id,
            serverTimestamp = serverChatMessage.timestamp,
            bondId = bondId,
            isReceived = true,
            type = messageType.toChatMessageType(),
            timestamp = serverChatMessage.timestamp,
            status = ChatMessage.SENT,
            bookmarkStatus = ChatMessage.NOT_BOOKMARKED,
            downloadStatus = downloadStatus,
            message = messageContent,
        )
    }

    /**
     * Returns without work when the partner or its firebase id is missing. Rows are handled in
     * order, and the first failure stops the loop and is rethrown, so later rows keep their
     * previous download status.
     */
    private suspend fun downloadImages(
        bondId: String,
        chatMessagesList: List<ChatMessage>,
    ) = withContext(Dispatchers.IO) {
        // Find partner
        val partner = partnerDao.findPartnerByBondId(bondId) ?: return@withContext
        val partnerFirebaseId = partner.firebaseId ?: return@withContext
        var currentMessage: ChatMessage? = null
        try {
            for (message in chatMessagesList) {
                currentMessage = message
                // Update message download status
                chatMessageDao.setImageAsDownloading(message.id)
                // Create file to store locally
                val isSecret = message.type == 3
                // A new local file is created per image, in the secret or shared place according
                // to the row type.
                val localImageUri = ImageHelper.createGalleryImageUri(application, isSecret)
                val type = if (isSecret) GalleryType.Secret else GalleryType.Shared
                // The row's message holds the remote file name, looked up under the partner's
                // storage id with the phone number as the other id.
                val galleryStorageInfo =
                    GalleryStorageInfo(
                        firebaseId = partnerFirebaseId,
                        alternativeId = partner.phoneNumber,
                        type = type,
                        filename = message.message,
                    )
                GalleryStorageHelper.downloadGalleryImage(localImageUri!!, galleryStorageInfo)
                // Replace the e2e ciphering with the local one
                val fileContent: ByteArray = FileUtils.readBytes(application, localImageUri!!)
                val decryptedContent: ByteArray = getE2EDecipheredBytes(bondId, fileContent)
                val cipheredContent = localCipher.cipherBytes(decryptedContent)
                FileUtils.writeBytes(application, localImageUri!!, cipheredContent)
                // Update message download status and URI
                chatMessageDao.setImageAsDownloaded(message.id, localImageUri.toString())
            }
        } catch (e: Throwable) {
            // Failures are sorted by cause: a missing remote file and a general failure mark the
            // row, while a file that cannot be deciphered removes the row. Each case then starts
            // the sync worker and rethrows.
            currentMessage!!
            if (e is StorageException && e.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
                // File is missing on the remote storage
                chatMessageDao.setImageAsDownloadFileNotFound(currentMessage.id)
            } else if (e is InvalidMessageException) {
                Timber.e(e, "Unable to decipher message. Deleting it from DB")
                chatMessageDao.delete(currentMessage)
            } else {
                Timber.e(e, "Failed to download image, marking as failed.")
                // Failed to download, update message download status
                chatMessageDao.setImageAsDownloadFailed(currentMessage.id)
            }
            PrivateSpaceMessagesSyncWorker.startWork(application)
            throw e
        }
    }

    /**
     * On failure the row is marked failed, the sync worker starts and the error is rethrown to the
     * caller.
     */
    private suspend fun sendTextChatMessageToServer(
        chatMessageRequest: TextChatMessageRequest,
        localId: Long,
        bondId: String,
    ) {
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.sendChatMessage(bondId, chatMessageRequest)
                updateMessageAsSent(
                    bondId = bondId,
                    serverId = response.id.replace("\"", ""),
                    localId = localId,
                    serverTimestamp = response.timestamp,
                )
            } catch (e: Throwable) {
                Timber.e(e, "Error sending text chat message.")
                chatMessageDao.setSentMessageAsFailed(localId, bondId)
                PrivateSpaceMessagesSyncWorker.startWork(application)
                throw e
            }
        }
    }

    /**
     * Uploads the file, then sends a message whose content is the remote file location. A null
     * location fails the non-null assertion and lands in the catch. Unlike the text path, failures
     * are not rethrown.
     */
    private suspend fun sendImageChatMessageToServer(
        chatMessage: ChatMessage,
        bondId: String,
    ) {
        withContext(Dispatchers.IO) {
            try {
                val firebaseId: String =
                    partnerDao.findPartnerByBondId(bondId)?.firebaseId ?: ""
                val fileLocation = sendImageToRemoteStorage(bondId, chatMessage)
                val response = sendImageMessage(chatMessage, bondId, fileLocation!!)

                val imageId = response.id.replace("\"", "")
                // Secret and shared sends are counted as different analytics events.
                if (chatMessage.type == 3) {
                    bondAnalytics.trackSecretSent(imageId, firebaseId)
                } else {
                    bondAnalytics.trackPhotoSent(imageId, firebaseId)
                }
                updateMessageAsSent(
                    bondId = bondId,
                    serverId = response.id.replace("\"", ""),
                    localId = chatMessage.id,
                    serverTimestamp = response.timestamp,
                )
            } catch (e: Throwable) {
                Timber.e("Failed to send image with id: %s, marking it as failed.", chatMessage.id)
                chatMessageDao.setSentMessageAsFailed(chatMessage.id, bondId)
                PrivateSpaceMessagesSyncWorker.startWork(application)
            }
        }
    }

    /**
     * The request keeps the row's type, so the server tells shared and secret images apart by it.
     */
    private suspend fun sendImageMessage(
        chatMessage: ChatMessage,
        bondId: String,
        imageUri: String,
    ): ChatMessageResponse = withContext(Dispatchers.IO) {
        apiService.sendChatMessage(
            bondId,
            TextChatMessageRequest(
                type = chatMessage.type,
                content = imageUri,
            ),
        )
    }

    /**
     * Stores the server id and time on the local row, then calls the screenshot dismissal with the
     * current time.
     */
    private suspend fun updateMessageAsSent(
        bondId: String,
        serverId: String,
        localId: Long,
        serverTimestamp: Long,
    ) {
        withContext(Dispatchers.IO) {
            chatMessageDao.setSentMessagesAsSent(
                serverId = serverId,
                serverTimestamp = serverTimestamp,
                bondId = bondId,
                messageId = localId,
            )
            notificationHelper.dismissScreenshotNotification(Instant.now().toEpochMilli())
        }
    }

    /**
     * Returns null when the partner, the signed-in user or an image type is missing, or when any
     * step throws.
     */
    private suspend fun sendImageToRemoteStorage(
        bondId: String,
        chatMessage: ChatMessage,
    ): String? = withContext(Dispatchers.IO) {
        runCatching {
            partnerDao.findPartnerByBondId(bondId) ?: return@runCatching null
            // The image is stored under the sender's own id, where the partner's download looks
            // for it.
            val ownFirebaseId = FirebaseAuth.getInstance().currentUser?.uid ?: return@runCatching null
            val replaceUri = chatMessage.message
            val type =
                when (chatMessage.type) {
                    2 -> GalleryType.Shared
                    3 -> GalleryType.Secret
                    else -> null
                }
            // Only shared and secret image types have a remote place; any other type gets null.
            if (type == null) {
                return@runCatching null
            } else if (chatMessage.serverId.isNullOrEmpty().not()) {
                // An image the server already knows is named by its stored file name.
                return@runCatching replaceUri.toUri().lastPathSegment
            }
            // Local copies are ciphered with the local key
            var chatMessageBytes = FileUtils.readBytes(application, replaceUri.toUri())
            // Local copies are deciphered, then ciphered for the partner's session before upload,
            // as downloadImages expects. The file name serves as the remote file location passed
            // to the upload, and the name the storage returns is the returned value.
            chatMessageBytes = getE2ECipheredBytes(bondId, localCipher.decipherBytes(chatMessageBytes))
            GalleryStorageHelper.uploadGalleryImage(
                chatMessageBytes,
                GalleryStorageInfo(
                    firebaseId = ownFirebaseId,
                    type = type,
                    filename = replaceUri.toUri().lastPathSegment ?: "",
                ),
            )
        }.getOrNull()
    }

    /**
     * Type 6 rows are not stored, and 0 is returned in place of an id.
     */
    private suspend fun saveChatMessage(chatMessage: ChatMessage): Long =
        withContext(Dispatchers.IO) {
            when (chatMessage.type) {
                // The session set-up message (type 6) is not stored
                6 -> 0L
                // Stored text is ciphered with the local key, as received text is, since the chat
                // list deciphers every text row
                else -> chatMessageDao.insert(
                    chatMessage.copy(message = localCipher.cipherText(chatMessage.message))
                )
            }
        }

    /**
     * A failure anywhere, including a download failure rethrown by downloadImages, is logged and
     * stops the remaining steps.
     */
    private suspend fun saveReceivedChatMessages(
        bondId: String,
        messages: List<ChatMessageDto>,
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                val chatMessages = mutableListOf<ChatMessage>()
                val sessionCipher = getE2ESessionCipher(bondId)
                messages.forEach { it ->
                    createChatMessage(bondId, it, sessionCipher)?.let { message ->
                        chatMessages.add(message)
                    }
                }
                chatMessageDao.saveSyncReceivedChatMessages(chatMessages)
                // The newest message of the batch by timestamp is acked only after the batch is
                // stored.
                messages.maxByOrNull { it.timestamp }?.let { sendAckChatMessage(bondId, it.id) }
                downloadImages(bondId, chatMessageDao.getUndownloadedImages().filter { it.bondId == bondId })
            }.onFailure {
                Timber.e(it, "Error saving received messages")
            }
        }
    }

    /**
     * A new outgoing row has no server id and is dated by the device clock. Its status stays NONE
     * until the server reply marks it sent or a failure marks it failed. It counts as downloaded
     * because its content is already local.
     */
    private fun createSentMessage(
        bondId: String,
        type: Int,
        message: String,
    ) = ChatMessage(
        status = ChatMessage.NONE,
        bookmarkStatus = ChatMessage.NOT_BOOKMARKED,
        bondId = bondId,
        isReceived = false,
        type = type,
        downloadStatus = ChatMessage.DOWNLOADED,
        message = message,
        timestamp = Instant.now().toEpochMilli(),
    )

    /**
     * Removes server bookmarks that have no local row. For example, server ids a and b with only a
     * stored locally send one removal, for b. Errors are not caught here.
     */
    private suspend fun checkMissingBookmarks(bondId: String, bookmarkedServerIds: List<String>) {
        withContext(Dispatchers.IO) {
            val bookmarkedChatMessages = chatMessageDao.getChatMessagesByServerId(bookmarkedServerIds)
            val existingServerMessages = bookmarkedChatMessages.map { it.serverId }
            val messagesToRemoveBookmark = bookmarkedServerIds.filterNot { it in existingServerMessages }
            for (messageId in messagesToRemoveBookmark) {
                apiService.removeBookmarkChatMessage(bondId, messageId)
            }
        }
    }

    /**
     * Handles partners one after another and each partner's failed rows in order. A text send that
     * fails again rethrows and stops the rest, while an image failure is recorded on its row and
     * the loop goes on.
     */
    suspend fun sendFailedChatMessages(partners: List<Partner>) {
        partners.forEach { partner ->
            val failedSentMessages = chatMessageDao.getFailedSentMessages(partner.bondId)
            if (failedSentMessages.isNotEmpty()) {
                for (failedSentMessage in failedSentMessages) {
                    // 1 is a text message, 2 and 3 are image messages
                    when (failedSentMessage.type) {
                        1 -> {
                            // The text is stored under the local key. It is deciphered, then
                            // ciphered for the partner's session, as sendChatMessage does.
                            val encryptedContent = getE2ECipheredBytes(
                                partner.bondId,
                                localCipher.decipherText(failedSentMessage.message).toByteArray(),
                            )
                            val textChatMessageRequest =
                                TextChatMessageRequest(
                                    type = failedSentMessage.type,
                                    content = String(Base64.encode(encryptedContent, Base64.DEFAULT))
                                )
                            sendTextChatMessageToServer(
                                textChatMessageRequest,
                                failedSentMessage.id,
                                partner.bondId
                            )
                        }
                        2, 3 -> {
                            sendImageChatMessageToServer(failedSentMessage, partner.bondId)
                        }
                        else -> {
                            Timber.w(
                                "Send fail messages: Invalid chat message type!!!: %s",
                                failedSentMessage.type
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun sendGalleryImage(
        chatMessageById: ChatMessage,
        bondId: String
    ) {
        sendImageChatMessageToServer(chatMessageById, bondId)
    }

    /**
     * Partners whose last received row is missing or has no server id are skipped.
     */
    suspend fun sendFailedAcks(partners: List<Partner>) {
        withContext(Dispatchers.IO) {
            // The last message received within the chat messages lifespan is acked again.
            val timestamp =
                Instant.now().minusMillis(CacheLifespans.getCHAT_MESSAGES_LIFESPAN_MILLIS())
                    .toEpochMilli()
            for (pairedUser in partners) {
                val bondId = pairedUser.bondId
                val chatMessage =
                    chatMessageDao.getLastReceived(bondId, timestamp)
                chatMessage?.serverId?.let {
                    sendAckChatMessage(bondId, it)
                }
            }
        }
    }

    /**
     * Each retry goes through markReceivedMessagesAsSeen, which removes the stored id only once
     * the server accepts it, so it is tried again until that happens.
     */
    suspend fun sendLastSeenId(partners: List<Partner>) {
        withContext(Dispatchers.IO) {
            for (pairedUser in partners) {
                val bondId = pairedUser.bondId
                // Partners without a stored last seen id, or whose id matches no stored message,
                // are skipped.
                val lastSeenId =
                    bondAppPrefs.chatMessage.lastSeenChatMessageId[bondId] ?: continue
                val lastSeenMessage =
                    chatMessageDao.getChatMessageByServerId(lastSeenId) ?: continue
                markReceivedMessagesAsSeen(lastSeenMessage)
            }
        }
    }

    /**
     * Launched and joined, so syncChat waits for it. Nothing is sent unless a bracelet is paired,
     * isStarted is false and no do-not-disturb period is active.
     */
    private suspend fun sendChatNotificationToBracelet(
        bondId: String,
        messages: List<ChatMessageDto>,
    ) {
        coroutineScope.launch {
            if (bleBondPrefs.isPaired().not()) return@launch
            if ((application as SolveRaApplication).isStarted()) return@launch
            if (bondAppPrefs.dnd.isInDndPeriod()) return@launch

            val partner = partnerDao.findPartnerByBondId(bondId) ?: return@launch
            // Only the newest text or image message of the batch decides the notification.
            val lastMessage = messages
                .filter { type -> type.type.isTextOrImage() }
                .maxByOrNull { m -> m.timestamp } ?: return@launch

            val timestamp = Instant.now().toEpochMilli()
            // Text and shared images notify with the secret flag false and need general
            // notifications on; secret images notify with it true and need secret notifications
            // on.
            when (lastMessage.type) {
                ChatMessageType.Text, ChatMessageType.Img -> {
                    if (bondAppPrefs.privateSpace.generalNotificationsActive) {
                        bondServiceChatNotifications.accept(
                            BondServiceNotification(
                                false,
                                timestamp,
                                partner.bondId,
                            )
                        )
                    }
                }
                ChatMessageType.ImgSecret -> {
                    if (bondAppPrefs.privateSpace.secretNotificationsActive) {
                        bondServiceChatNotifications.accept(
                            BondServiceNotification(
                                true,
                                timestamp,
                                partner.bondId,
                            )
                        )
                    }
                }
                else -> {
                    Timber.wtf("Should never happen: ${lastMessage.type}")
                }
            }
        }.join()
    }

    /**
     * Only shared and secret images that failed before are retried, one row per call so each gets
     * its own status. A failure is rethrown by downloadImages, which stops the remaining rows and
     * partners.
     */
    suspend fun downloadFailedImages(partners: List<Partner>) {
        withContext(Dispatchers.IO) {
            val types: List<Int> = listOf(2, 3)
            for (pairedUser in partners) {
                val bondId = pairedUser.bondId
                val chatMessages =
                    chatMessageDao.getUndownloadedFailedImages()
                        .filter { it.bondId == bondId && it.type in types }
                chatMessages.forEach {
                    downloadImages(bondId, listOf(it))
                }
            }
        }
    }

    /** Helper - E2E cipher */

    private suspend fun getE2ESessionCipher(bondId: String): SessionCipher {
        // The signed-in check runs before any database access and throws when no user is signed
        // in.
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.e("Can't get E2ECipher: user is null.")
            throw Throwable("Can't get E2ECipher: user is null")
        }
        return withContext(Dispatchers.IO) {
            val pairedUser = partnerDao.findPartnerByBondId(bondId)
            if (pairedUser == null || pairedUser.invitationStatus != BondStatus.BONDED) {
                throw Throwable("Can't get E2ECipher: partner is null")
            } else {
                // The result is not checked, so the session cipher is requested even when creation
                // failed or the partner was not ready.
                createSessionIfNeeded(bondId)
                e2ECipher.getSessionCipher(bondId)
            }
        }
    }

    /**
     * Each call looks up the session cipher again, so it may create a session first.
     */
    private suspend fun getE2ECipheredBytes(bondId: String, plainData: ByteArray): ByteArray {
        return withContext(Dispatchers.IO) {
            getE2ESessionCipher(bondId).cipherBytes(plainData)
        }
    }

    /**
     * Same session lookup as getE2ECipheredBytes.
     */
    private suspend fun getE2EDecipheredBytes(bondId: String, cipheredData: ByteArray): ByteArray {
        return withContext(Dispatchers.IO) {
            getE2ESessionCipher(bondId).decipherBytes(cipheredData)
        }
    }

    /**
     * Any failure, in Base64 decoding or in deciphering, gives null instead of an exception, which
     * makes callers drop the message. The bytes become a String with the platform default charset.
     */
    private fun getMessagePlainText(content: String, e2eSessionCipher: SessionCipher): String? {
        return try {
            String(
                e2eSessionCipher.decipherBytes(
                    Base64.decode(content, Base64.DEFAULT),
                ),
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to decipher e2e message content.")
            null
        }
    }

    companion object {
        /**
         * Page size for loadChatMessages.
         */
        private const val CHAT_PAGE_SIZE = 20
    }
}
