package com.quabenor.solvera.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.UnseenMessagesCountHolder
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMessageDao {

    @Query("SELECT * FROM ChatMessage")
    fun getAllChatMessages(): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE id = :id")
    suspend fun getChatMessageById(id: Long): ChatMessage?

    /**
     * Returns the stored text (the file path for images) of the unbookmarked messages older than
     * their lifespan: secret images by secretTimestamp, shared images by otherTimestamp.
     */
    @Query("SELECT message FROM ChatMessage WHERE bookmarkStatus = 0 AND ((type = 3 AND timestamp < :secretTimestamp) OR  (type = 2 AND timestamp < :otherTimestamp))")
    suspend fun getChatMessagesToDelete(otherTimestamp: Long, secretTimestamp: Long): List<String>

    @Query("SELECT * FROM ChatMessage WHERE server_id = :serverId")
    suspend fun getChatMessageByServerId(serverId: String): ChatMessage?

    @Query("SELECT server_id FROM ChatMessage WHERE bond_id = :bondId AND server_id IN (:serverIds)")
    suspend fun checkIfImagesArePresent(bondId: String, serverIds: List<String>): List<String>

    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND is_received = 0 AND status = -1")
    suspend fun getFailedSentMessages(bondId: String): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = 0")
    suspend fun getUndownloadedImages(): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = -1")
    suspend fun getUndownloadedFailedImages(): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE (type = 2 OR type = 3) AND downloadStatus = -2")
    suspend fun getNotFoundFailedImages(): List<ChatMessage>

    /**
     * Includes messages at exactly the given timestamp.
     */
    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND is_received = 1 AND timestamp >= :timestamp AND status <> 3")
    fun getUnreadChatMessages(bondId: String, timestamp: Long): Flow<List<ChatMessage>>

    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND timestamp >= :timestamp AND is_received = 1 AND status <> 3 ORDER BY timestamp DESC LIMIT 1")
    fun getLastUnseenChatMessage(bondId: String, timestamp: Long): Flow<ChatMessage?>

    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND timestamp >= :timestamp AND is_received = 1 ORDER BY timestamp DESC LIMIT 1")
    fun getLastReceived(bondId: String, timestamp: Long): ChatMessage?

    @Query("SELECT count(*) FROM ChatMessage WHERE bond_id = :bondId AND is_received = 1 AND timestamp >= :timestamp AND status <> 3")
    fun countUnreadChatMessages(bondId: String, timestamp: Long): Flow<Int>

    @Query("SELECT count(*) as count, type FROM ChatMessage WHERE bond_id = :bondId AND is_received = 1 AND timestamp >= :timestamp AND status <> 3 AND type IN (:types) GROUP BY type")
    suspend fun getUnseenCountByType(bondId: String, timestamp: Long, types: Set<Int>): List<UnseenMessagesCountHolder>

    /**
     * Chat messages and the bond's sent and received touches in one list, oldest first. Secret
     * images are kept from chatWindowSecretTimestamp, everything else from chatWindowTimestamp.
     */
    @Query("SELECT id, server_id as serverId, null as touchId, bond_id as bondId, null as meaningId, null as meaningName, null as meaningStartColor, null as meaningEndColor,status, '' as generation, bookmarkStatus, downloadStatus, screenshotDetected, null as pattern, type, message, timestamp, is_received as isReceived, 0 as isMissed, 0 as isReplaying FROM ChatMessage WHERE bond_id = :bondId AND ((type = 3 AND timestamp >= :chatWindowSecretTimestamp) OR  (type <> 3 AND timestamp >= :chatWindowTimestamp)) UNION SELECT SentMessage.internal_id, null as serverId, SentMessage.id as touchId, SentMessage.bond_id as bondId, SentMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor, SentMessage.status, SentMessage.generation, 0 as bookmarkStatus, 1 as downloadStatus, 0 as screenshotDetected, SentMessage.pattern, 5 as type, null as message, (SentMessage.timestamp * 1000), 0 as isReceived, 0 as isMissed, CASE SentMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying FROM SentMessage LEFT JOIN TouchMeaning ON SentMessage.meaning_id = TouchMeaning._id WHERE SentMessage.bond_id = :bondId AND id NOT NULL AND SentMessage.timestamp >= (:chatWindowTimestamp / 1000) UNION SELECT ReceivedMessage.internal_id, null as serverId, ReceivedMessage.id as touchId, ReceivedMessage.bond_id as bondId, ReceivedMessage.meaning_id as meaningId, TouchMeaning.name as meaningName, TouchMeaning.startColor as meaningStartColor, TouchMeaning.endColor as meaningEndColor, ReceivedMessage.status, ReceivedMessage.generation, 0 as bookmarkStatus, 1 as downloadStatus, 0 as screenshotDetected, ReceivedMessage.pattern, 5 as type, null as message, (ReceivedMessage.timestamp * 1000), 1 as isReceived, CASE ReceivedMessage.status WHEN -1 THEN 1 ELSE 0 END isMissed, CASE ReceivedMessage.playing_status WHEN 2 THEN 1 ELSE 0 END isReplaying FROM ReceivedMessage LEFT JOIN TouchMeaning ON ReceivedMessage.meaning_id = TouchMeaning._id WHERE ReceivedMessage.bond_id = :bondId AND receivedTimestamp >= (:chatWindowTimestamp / 1000) ORDER BY timestamp ASC")
    fun loadChatMessagesByPhoneNumber(
        bondId: String,
        chatWindowTimestamp: Long,
        chatWindowSecretTimestamp: Long
    ): PagingSource<Int, ChatAndTouchMessage>

    /**
     * The oldest secret image still inside the window.
     */
    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND type  = 3 AND timestamp >= :timestamp ORDER BY timestamp ASC LIMIT 1")
    fun getOldestSecretGalleryImage(
        bondId: String,
        timestamp: Long
    ): Flow<ChatMessage?>

    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND is_received = 1 AND type = 3 AND timestamp >= :timestamp ORDER BY timestamp DESC")
    fun getSecretGalleryImages(
        bondId: String,
        timestamp: Long
    ): Flow<List<ChatMessage>>

    @Query("SELECT COUNT(*) FROM ChatMessage WHERE bond_id = :bondId AND is_received = 1 AND type = 3 AND timestamp >= :timestamp ")
    suspend fun getSecretGalleryImagesCount(
        bondId: String,
        timestamp: Long
    ): Int

    @Query("SELECT * FROM ChatMessage WHERE id = :id AND type = 3")
    fun getSecretGalleryImageById(
        id: Long
    ): Flow<ChatMessage?>

    /**
     * Bookmarked shared images count whatever their age.
     */
    @Query("SELECT COUNT(*) FROM ChatMessage WHERE bond_id = :bondId AND type = 2 AND ((timestamp >= :timestamp) OR (bookmarkStatus = 1))")
    suspend fun getSharedGalleryImagesCount(
        bondId: String,
        timestamp: Long
    ): Int

    @Query("SELECT * FROM ChatMessage WHERE bond_id = :bondId AND type = 2 AND ((timestamp >= :timestamp) OR (bookmarkStatus = 1)) ORDER BY timestamp DESC")
    fun getSharedGalleryImages(
        bondId: String,
        timestamp: Long
    ): Flow<List<ChatMessage>>

    @Query("SELECT * FROM ChatMessage WHERE server_id IN (:serverIds)")
    suspend fun getChatMessagesByServerId(serverIds: List<String>): List<ChatMessage>

    @Query("SELECT server_id FROM ChatMessage WHERE server_id IN (:chatMessageIds)")
    suspend fun getServerIds(chatMessageIds: List<String>): List<String>

    /**
     * Nothing changes unless the local id and the bond match and the message is an outgoing one.
     */
    @Query("UPDATE ChatMessage SET status = 1, server_id = :serverId, server_timestamp = :serverTimestamp WHERE bond_id = :bondId AND is_received = 0 AND id = :messageId ")
    suspend fun setSentMessagesAsSent(serverId: String, serverTimestamp: Long, bondId: String, messageId: Long)

    // Sets failed message status in the chat room. Works only while the message is still unsent
    @Query("UPDATE ChatMessage SET status = -1 WHERE bond_id = :bondId AND is_received = 0 AND status = 0 AND id = :messageId ")
    suspend fun setSentMessageAsFailed(messageId: Long, bondId: String)

    // Marks sent messages up to the given server id as delivered. Works only if not yet delivered or seen
    @Query("UPDATE ChatMessage SET status = 2 WHERE bond_id = :bondId AND is_received = 0 AND status = 1 AND server_timestamp <= (SELECT server_timestamp FROM ChatMessage WHERE server_id = (:serverId)) AND server_timestamp <> 0")
    suspend fun setSentMessageAsDelivered(bondId: String, serverId: String)

    /**
     * Marks every received message of this bond up to and including the given timestamp, not
     * just one message.
     */
    @Query("UPDATE ChatMessage SET status = 3 WHERE bond_id = :bondId AND is_received = 1 AND timestamp <= :timestamp")
    suspend fun setReceivedMessagesAsSeen(timestamp: Long, bondId: String)

    // Marks sent messages up to the given server id as seen
    @Query("UPDATE ChatMessage SET status = 3 WHERE bond_id = :bondId AND is_received = 0 AND status IN (1,2) AND server_timestamp <= (SELECT server_timestamp FROM ChatMessage WHERE server_id = (:lastSeenServerId)) AND server_timestamp <> 0")
    suspend fun setSentMessagesAsSeen(bondId: String, lastSeenServerId: String)

    @Query("UPDATE ChatMessage SET downloadStatus = -1 WHERE id = :id")
    suspend fun setImageAsDownloadFailed(id: Long)

    @Query("UPDATE ChatMessage SET downloadStatus = 1 WHERE id = :id")
    suspend fun setImageAsDownloading(id: Long)

    /**
     * The message text of an image row becomes the path of its downloaded file.
     */
    @Query("UPDATE ChatMessage SET downloadStatus = 2, message = :path WHERE id = :id")
    suspend fun setImageAsDownloaded(id: Long, path: String)

    @Query("UPDATE ChatMessage SET downloadStatus = -2 WHERE id = :id")
    suspend fun setImageAsDownloadFileNotFound(id: Long)

    @Update
    suspend fun update(chatMessage: ChatMessage)

    @Update
    suspend fun update(list: List<ChatMessage>)

    /**
     * Messages whose server id is already stored are left out, so the REPLACE insert cannot
     * overwrite their local status or download state. Messages with a null server id never match
     * and are always inserted. An empty input returns before any query runs.
     */
    @Transaction
    suspend fun saveSyncReceivedChatMessages(messages: List<ChatMessage>) {
        if (messages.isEmpty()) {
            return
        }

        val serverIds = messages.mapNotNull { it.serverId }
        val existingIds = getServerIds(serverIds)
        val newMessages = messages.filter { !existingIds.contains(it.serverId) }
        insertMultiple(newMessages)
    }

    /**
     * Returns the new row id. A non-zero id that is already stored makes the insert fail.
     */
    @Insert
    suspend fun insert(message: ChatMessage): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(list: List<ChatMessage>)

    @Delete
    suspend fun delete(chatMessage: ChatMessage)

    /**
     * Both bounds are exclusive; bookmarked messages stay.
     */
    @Query("DELETE FROM ChatMessage WHERE bookmarkStatus = 0 AND ((type = 3 AND timestamp < :secretTimestamp) OR  (type <> 3 AND timestamp < :otherTimestamp))")
    suspend fun deleteChatMessages(otherTimestamp: Long, secretTimestamp: Long)

    @Query("UPDATE ChatMessage SET type = 4, message = '' WHERE server_id IN (:serverIds)")
    suspend fun updateMessagesAsDeleted(serverIds: List<String>)

    /**
     * Returns the number of updated rows, 0 when the id is absent.
     */
    @Query("UPDATE ChatMessage SET type = 4, message = '' WHERE id = :messageId")
    suspend fun updateMessageAsDeleted(messageId: Long): Int

    @Query("UPDATE ChatMessage SET screenshotDetected = 1 WHERE server_id IN (:serverIds)")
    suspend fun updateImageScreenshotDetected(serverIds: List<String>)

    @Query("UPDATE ChatMessage SET bookmarkStatus = 1 WHERE server_id IN (:serverIds)")
    suspend fun updateMessagesAsBookmarked(serverIds: List<String>)

    /**
     * Unbookmarks every message whose server id is not in the list.
     */
    @Query("UPDATE ChatMessage SET bookmarkStatus = 0 WHERE server_id NOT IN (:serverIds)")
    suspend fun updateMessagesAsUnbookmarked(serverIds: List<String>)

    @Query("UPDATE ChatMessage SET bookmarkStatus = :status WHERE id = :id")
    suspend fun updateBookmarkStatus(id: Long, status: Int): Int

    /**
     * Downloads left in progress go back to failed, so they are retried.
     */
    @Query("UPDATE ChatMessage SET downloadStatus = -1 WHERE downloadStatus = 1")
    suspend fun resetDownloadStatus()

    /**
     * Messages still unsent become failed, so getFailedSentMessages returns them.
     */
    @Query("UPDATE ChatMessage SET status = -1 WHERE status = 0 AND is_received = 0 ")
    suspend fun resetChatMessageStatus()

    @Query("DELETE from ChatMessage")
    suspend fun delete()

    @Query("SELECT * FROM ChatMessage WHERE is_received = 1 AND timestamp >= :timestamp AND status <> 3")
    fun getAllUnreadChatMessages(timestamp: Long): Flow<List<ChatMessage>>
}
