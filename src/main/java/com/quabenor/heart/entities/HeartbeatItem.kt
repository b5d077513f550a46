/*
 * Holds one heartbeat as an immutable value, built from either kind of server response through the
 * companion factories. Changes go through copy, as merge does after an upload, folding
 * server-assigned fields into the existing item. areContentsTheSame compares only a subset of
 * fields, so local flags such as selection or dirtiness do not count as a content change.
 */
package com.quabenor.heart.entities

import android.net.Uri
import heartbeats.HeartbeatPendingResponse
import heartbeats.HeartbeatResponse
import heartbeat.items.RequestStatus
import org.threeten.bp.Instant

data class HeartbeatItem(
    val localId: Int = 0,
    val id: String? = null,
    val pattern: List<Int> = ArrayList(),
    val name: String = "",
    val color: Int = 0,
    val message: String = "",
    val pendingStatus: RequestStatus,
    val createDate: Instant,
    val createBy: String,
    val selected: Boolean = false,
    val isDirty: Boolean = false,
    val deleted: Boolean = false,
    val seen: Boolean = false,
    val hasImage: Boolean,
    val imageTimestamp: String? = null,
    val imageUriToUpload: Uri? = null,
    val emails: List<String> = emptyList(),
    val totalPlayedCount: Int = 0,
    val latestPlayedCount: Int = 0,
    val latestPlayedCountSince: Long = 0
) {
    /**
     * True only when colour, name, message, status, creation date, creator, pattern, localId and
     * id all match. selected, isDirty, deleted, seen, the image fields, emails and play counts are
     * ignored.
     */
    fun areContentsTheSame(other: HeartbeatItem): Boolean {
        return color == other.color &&
                name == other.name &&
                message == other.message &&
                pendingStatus == other.pendingStatus &&
                createDate == other.createDate &&
                createBy == other.createBy &&
                pattern == other.pattern &&
                localId == other.localId &&
                id == other.id
    }

    /**
     * This item as the server returned it after an upload: the server's id, creation and memory
     * fields with the local name, pattern, colour and flags. keepLocalMemory keeps the local
     * memory flag, for a photo that is still waiting to be uploaded.
     */
    fun merge(remote: HeartbeatResponse, keepLocalMemory: Boolean): HeartbeatItem {
        // createdDate arrives as epoch milliseconds and becomes an Instant. Every field not named
        // here, localId included, keeps its current value.
        return copy(
            id = remote.id,
            createDate = Instant.ofEpochMilli(remote.createdDate),
            createBy = remote.createdBy,
            hasImage = if (keepLocalMemory) hasImage else remote.hasMemory,
            imageTimestamp = remote.memoryTimestamp
        )
    }

    companion object {
        /**
         * Builds a settled item with status None, an empty message and localId 0. imageTimestamp
         * is the current time in epoch milliseconds, as text.
         */
        fun from(dto: HeartbeatResponse): HeartbeatItem {
            return HeartbeatItem(
                id = dto.id,
                pattern = dto.pattern,
                name = dto.name,
                color = dto.color,
                createDate = Instant.ofEpochMilli(dto.createdDate),
                createBy = dto.createdBy,
                pendingStatus = RequestStatus.None,
                hasImage = dto.hasMemory,
                imageTimestamp = Instant.now().toEpochMilli().toString()
            )
        }

        /**
         * Builds an item awaiting an answer: status Pending, message copied from the dto, hasImage
         * false and imageTimestamp left null.
         */
        fun from(dto: HeartbeatPendingResponse): HeartbeatItem {
            return HeartbeatItem(
                id = dto.id,
                pattern = dto.pattern,
                name = dto.name,
                color = dto.color,
                message = dto.message,
                createDate = Instant.ofEpochMilli(dto.createdDate),
                createBy = dto.createdBy,
                pendingStatus = RequestStatus.Pending,
                hasImage = false
            )
        }
    }
}
