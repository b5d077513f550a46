package com.quabenor.solvera.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.UnseenMessagesCountHolder
import kotlinx.coroutines.flow.Flow
import r1.N0

@Dao
interface ChatMessageDao {

    @Query("SELECT * FROM ChatMessage")
    fun getAllChatMessages(): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE id =:id")
    suspend fun getChatMessageById(id: Long): ChatMessage?

    @Query("SELECT * FROM ChatMessage WHERE id >:fromId AND id <=:toId AND deleted_by_user = 0 ORDER BY id DESC")
    suspend fun getChatMessagesToDelete(fromId: Long, toId: Long): List<String?>?

    @Query("SELECT * FROM ChatMessage WHERE server_id =:serverId")
    suspend fun getChatMessageByServerId(serverId: String?): ChatMessage?

    @Query("SELECT id FROM ChatMessage WHERE status =:status OR server_id IN (:serverId)")
    suspend fun checkIfImagesArePresent(status: String?, serverId: List<String?>?): List<String?>?

    @Query("SELECT * FROM ChatMessage WHERE status = 'SENT_FAILED' AND partner_id =:bondId ORDER BY server_timestamp")
    suspend fun getFailedSentMessages(bondId: String?): List<ChatMessage?>

    /**
     * The status and type values are interpolated into the SQL, so they must stay compile-time
     * constants.
     */
    @Query("SELECT * FROM ChatMessage WHERE status = '$CHAT_STATUS_RECEIVED' AND type = $CHAT_TYPE_IMAGE")
    suspend fun getUndownloadedImages(): List<ChatMessage?>

    /**
     * Failed downloads are picked up again only for boost or secret images.
     */
    @Query("SELECT * FROM ChatMessage WHERE status = '$CHAT_STATUS_FAILED_DOWNLOAD' AND type = $CHAT_TYPE_IMAGE AND (boost = 1 OR secret = 1)")
    suspend fun getUndownloadedFailedImages(): List<ChatMessage?>

    @Query("SELECT * FROM ChatMessage WHERE status = '$CHAT_STATUS_FILE_NOT_FOUND' AND type = $CHAT_TYPE_IMAGE")
    suspend fun getNotFoundFailedImages(): List<ChatMessage?>

    /**
     * Includes messages at exactly the given timestamp; the newest come first.
     */
    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND server_timestamp <=:timestamp ORDER BY server_timestamp DESC")
    fun getUnreadChatMessages(bondId: String?, timestamp: Long): Flow<List<ChatMessage>>

    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND server_timestamp <=:timestamp ORDER BY server_timestamp DESC LIMIT 1")
    fun getLastUnseenChatMessage(bondId: String, timestamp: Long): Flow<ChatMessage?>

    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND server_timestamp <=:timestamp ORDER BY server_timestamp DESC LIMIT 1")
    fun getLastReceived(bondId: String?, timestamp: Long): ChatMessage?

    @Query("SELECT COUNT (*) FROM ChatMessage WHERE partner_id =:bondId AND server_timestamp <=:timestamp")
    fun countUnreadChatMessages(bondId: String, timestamp: Long): Flow<Int?>

    @Query("SELECT id , COUNT(*) as amount FROM ChatMessage WHERE partner_id =:bondId AND server_timestamp <=:timestamp AND type IN(:type) GROUP BY type")
    suspend fun getUnseenCountByType(bondId: String, timestamp: Long, type: Set<Int?>?): List<UnseenMessagesCountHolder?>

    /**
     * Both id bounds are exclusive.
     */
    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND id < :toId")
    fun loadChatMessagesByPhoneNumber(
        bondId: String?,
        fromId: Long,
        toId: Long
    ): N0<Int, ChatAndTouchMessage>


    /**
     * Oldest means the smallest id above fromId.
     */
    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND (secret = 1 OR boost = 1) ORDER BY id ASC LIMIT 1")
    fun getOldestSecretGalleryImage(
        bondId: String?,
        fromId: Long
    ): Flow<ChatMessage?>

    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND (secret = 1 OR boost = 1) ORDER BY id DESC")
    fun getSecretGalleryImages(
        bondId: String?,
        fromId: Long
    ): Flow<List<ChatMessage?>>

    @Query("SELECT COUNT(*) FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND (secret = 1 OR boost = 1)")
    suspend fun getSecretGalleryImagesCount(
        bondId: String?,
        fromId: Long
    ): Int

    @Query("SELECT * FROM ChatMessage WHERE id =:id")
    fun getSecretGalleryImageById(
        id: Long
    ): Flow<ChatMessage?>

    /**
     * A shared value must be both non-null and non-empty to count.
     */
    @Query("SELECT COUNT(*) FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND shared != '' AND shared IS NOT NULL")
    suspend fun getSharedGalleryImagesCount(
        bondId: String?,
        fromId: Long
    ): Int

    @Query("SELECT * FROM ChatMessage WHERE partner_id =:bondId AND id > :fromId AND shared != '' AND shared IS NOT NULL ORDER BY id DESC")
    fun getSharedGalleryImages(
        bondId: String?,
        fromId: Long
    ): Flow<List<ChatMessage?>>

    @Query("SELECT * FROM ChatMessage WHERE server_id in (:serverId)")
    suspend fun getChatMessagesByServerId(serverId: List<String?>?): List<ChatMessage?>

    @Query("SELECT server_id FROM ChatMessage WHERE server_id in (:serverId)")
    suspend fun getServerIds(serverId: List<String?>?): List<String?>

    /**
     * Nothing changes unless both the local id and the partner match.
     */
    @Query("UPDATE ChatMessage SET status='SENT', server_id = :serverId, server_timestamp=:serverTimestamp WHERE id =:id AND partner_id = :bondId")
    suspend fun setSentMessagesAsSent(bondId: String?, id: Long, serverId: String?, serverTimestamp: Long)

    // Sets failed message status in the chat room. Works only if the message was not already sent by this user
    @Query("UPDATE ChatMessage SET status= 'SENT_FAILED' WHERE id =:id AND partner_id =:bondId AND status != 'SENT'")
    suspend fun setSentMessageAsFailed(id: Long, bondId: String?)

    // Mark the sent message as delivered in the chat room. Works only if message was not seen by chat partner
    @Query("UPDATE ChatMessage SET status = 'DELIVERED' WHERE partner_id =:bondId AND server_id =:serverId AND status != 'SEEN'")
    suspend fun setSentMessageAsDelivered(bondId: String?, serverId: String?)

    /**
     * Marks every row of this partner with id up to and including the given id, not just one
     * message.
     */
    @Query("UPDATE ChatMessage SET status = 'SEEN' WHERE id <=:id AND partner_id =:bondId AND status != 'SEEN'")
    suspend fun setReceivedMessagesAsSeen(id: Long, bondId: String?)

    // Marks sent messages up to the given server id as seen
    @Query("UPDATE ChatMessage SET status = 'SEEN' WHERE partner_id =:bondId AND server_id <=:serverId AND (status != 'SEEN')")
    suspend fun setSentMessagesAsSeen(bondId: String?, serverId: String?)

    /**
     * Each failed, started or not-found download adds one attempt. Only setImageAsDownloaded sets
     * the count back to 0.
     */
    @Query("UPDATE ChatMessage SET status = 'FAILED_DOWNLOAD', attempts = attempts + 1 WHERE id =:id")
    suspend fun setImageAsDownloadFailed(id: Long)

    @Query("UPDATE ChatMessage SET status = 'DOWNLOADING', attempts = attempts + 1 WHERE id =:id")
    suspend fun setImageAsDownloading(id: Long)

    @Query("UPDATE ChatMessage SET status = 'DOWNLOADED', attempts = 0, uri = :path WHERE id =:id")
    suspend fun setImageAsDownloaded(id: Long, path: String?)

    @Query("UPDATE ChatMessage SET status = 'FILE_NOT_FOUND', attempts = attempts + 1 WHERE id =:id")
    suspend fun setImageAsDownloadFileNotFound(id: Long)

    @Update
    suspend fun update(message: ChatMessage?)

    @Update
    suspend fun update(messages: List<ChatMessage?>?)

    /**
     * Messages whose server id is already stored are left out, so the REPLACE insert cannot
     * overwrite their local status, uri or attempts. Messages with a null server id never match
     * and are always inserted. An empty input returns before any query runs.
     */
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
     * REPLACE deletes a conflicting row before inserting, and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: ChatMessage?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(messages: List<ChatMessage?>?)

    @Delete()
    suspend fun delete(message: ChatMessage?)

    /**
     * fromId is excluded and toId is included.
     */
    @Query("DELETE FROM ChatMessage WHERE id >:fromId AND id <=:toId")
    suspend fun deleteChatMessages(fromId: Long, toId: Long)

    /**
     * Rows are matched on the local id column. This also clears uri, which updateMessageAsDeleted
     * keeps.
     */
    @Query("UPDATE ChatMessage SET file = NULL, uri = null, status = 'DELETED', deleted_by_user = 1 WHERE id IN (:serverId)")
    suspend fun updateMessagesAsDeleted(serverId: List<String?>?)

    /**
     * Returns the number of updated rows, 0 when the id is absent.
     */
    @Query("UPDATE ChatMessage SET file = NULL, status = 'DELETED', deleted_by_user = 1 WHERE id =:id")
    suspend fun updateMessageAsDeleted(id: Long): Int

    @Query("UPDATE ChatMessage SET screenshot_detected = 1 WHERE server_id IN (:serverId)")
    suspend fun updateImageScreenshotDetected(serverId: List<String?>?)

    /**
     * Deleted and draft messages are skipped here, but updateMessagesAsUnbookmarked applies no
     * such filter.
     */
    @Query("UPDATE ChatMessage SET bookmarked = 1 WHERE server_id IN (:serverIds) AND status != 'DELETED' AND status != 'DRAFT'")
    suspend fun updateMessagesAsBookmarked(serverIds: List<String?>?)

    @Query("UPDATE ChatMessage SET bookmarked = 0 WHERE server_id IN (:serverIds)")
    suspend fun updateMessagesAsUnbookmarked(serverIds: List<String?>?)

    @Query("UPDATE ChatMessage SET bookmarked = :status WHERE id =:id")
    suspend fun updateBookmarkStatus(id: Long, status: Int): Int

    /**
     * Downloads left in DOWNLOADING, and rows at exactly 5 attempts, go back to FAILED_DOWNLOAD
     * with the counter cleared.
     */
    @Query("UPDATE ChatMessage SET status = 'FAILED_DOWNLOAD', attempts = 0 WHERE status = 'DOWNLOADING' OR attempts = 5")
    suspend fun resetDownloadStatus()

    /**
     * Messages still SENDING become SENT_FAILED, so getFailedSentMessages returns them.
     */
    @Query("UPDATE ChatMessage SET status = 'SENT_FAILED' WHERE status = 'SENDING'")
    suspend fun resetChatMessageStatus()

    @Query("DELETE FROM ChatMessage")
    suspend fun delete()

    @Query("SELECT * FROM ChatMessage LIMIT :limit")
    fun getAllUnreadChatMessages(limit: Long): Flow<List<ChatMessage>>
}
