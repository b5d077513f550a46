/*
 * Maps each page of a LimitOffsetPagingSource query into ChatAndTouchMessage objects by hand.
 * convertRows runs on a read-only connection outside a transaction. It prepares the LIMIT/OFFSET
 * query that Room passes in, binds its arguments, resolves column positions by name and then steps
 * through the rows. Nullable columns are checked with isNull, flags are true for any non-zero
 * value, and integers are narrowed with toInt.
 */
package com.quabenor.solvera.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.quabenor.solvera.models.ChatAndTouchMessage

/**
 * Pages the chat messages and touches of ChatMessageDao.loadChatMessagesByPhoneNumber. Room
 * re-runs the query with LIMIT and OFFSET and hands each page's rows to convertRows; the page is
 * invalidated when one of the tables changes.
 */
class ChatAndTouchMessagePagingSource(
    dao: ChatMessageDao,
    sourceQuery: RoomRawQuery,
    db: RoomDatabase,
    vararg tables: String,
) : LimitOffsetPagingSource<ChatAndTouchMessage>(sourceQuery, db, *tables) {

    /**
     * One instance per paging source, used for the generation column. The pattern goes through the
     * static Converters.stringToListLong instead.
     */
    private val converters = Converters()

    // Chat rows carry '' as generation and NULL as pattern; the converters read them as the
    // default generation and an empty pattern.
    override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<ChatAndTouchMessage> = performSuspending(db, true, false) { connection ->
        connection.prepare(limitOffsetQuery.sql).use { stmt ->
            limitOffsetQuery.getBindingFunction().invoke(stmt)
            // Positions are looked up by name once per page, before stepping. The query's column
            // order therefore does not matter, but a missing alias makes getColumnIndexOrThrow
            // throw, so all twenty names must be present.
            val id = getColumnIndexOrThrow(stmt, "id")
            val serverId = getColumnIndexOrThrow(stmt, "serverId")
            val touchId = getColumnIndexOrThrow(stmt, "touchId")
            val bondId = getColumnIndexOrThrow(stmt, "bondId")
            val meaningId = getColumnIndexOrThrow(stmt, "meaningId")
            val meaningName = getColumnIndexOrThrow(stmt, "meaningName")
            val meaningStartColor = getColumnIndexOrThrow(stmt, "meaningStartColor")
            val meaningEndColor = getColumnIndexOrThrow(stmt, "meaningEndColor")
            val status = getColumnIndexOrThrow(stmt, "status")
            val generation = getColumnIndexOrThrow(stmt, "generation")
            val bookmarkStatus = getColumnIndexOrThrow(stmt, "bookmarkStatus")
            val downloadStatus = getColumnIndexOrThrow(stmt, "downloadStatus")
            val screenshotDetected = getColumnIndexOrThrow(stmt, "screenshotDetected")
            val pattern = getColumnIndexOrThrow(stmt, "pattern")
            val type = getColumnIndexOrThrow(stmt, "type")
            val message = getColumnIndexOrThrow(stmt, "message")
            val timestamp = getColumnIndexOrThrow(stmt, "timestamp")
            val isReceived = getColumnIndexOrThrow(stmt, "isReceived")
            val isMissed = getColumnIndexOrThrow(stmt, "isMissed")
            val isReplaying = getColumnIndexOrThrow(stmt, "isReplaying")
            // A page past the end yields an empty list, not an error.
            val result = mutableListOf<ChatAndTouchMessage>()
            while (stmt.step()) {
                // Non-null fields such as type, status and the flags are read without isNull. A
                // NULL integer reads as 0, so a NULL flag maps to false. toInt keeps only the low
                // 32 bits: a color stored as 4278190080 and one stored as -16777216 both give
                // -16777216. A NULL generation is also passed to the converter as '', whereas
                // TouchMeaningDaoImpl passes null.
                result.add(
                    ChatAndTouchMessage(
                        id = if (stmt.isNull(id)) null else stmt.getLong(id),
                        serverId = if (stmt.isNull(serverId)) null else stmt.getText(serverId),
                        touchId = if (stmt.isNull(touchId)) null else stmt.getText(touchId),
                        bondId = stmt.getText(bondId),
                        type = stmt.getLong(type).toInt(),
                        message = if (stmt.isNull(message)) null else stmt.getText(message),
                        timestamp = stmt.getLong(timestamp),
                        pattern = Converters.stringToListLong(if (stmt.isNull(pattern)) null else stmt.getText(pattern)),
                        status = stmt.getLong(status).toInt(),
                        generation = converters.stringToTouchMessageGeneration(if (stmt.isNull(generation)) "" else stmt.getText(generation)),
                        bookmarkStatus = stmt.getLong(bookmarkStatus).toInt(),
                        downloadStatus = stmt.getLong(downloadStatus).toInt(),
                        screenshotDetected = stmt.getLong(screenshotDetected) != 0L,
                        isReceived = stmt.getLong(isReceived) != 0L,
                        isMissed = stmt.getLong(isMissed) != 0L,
                        isReplaying = stmt.getLong(isReplaying) != 0L,
                        meaningId = if (stmt.isNull(meaningId)) null else stmt.getText(meaningId),
                        meaningName = if (stmt.isNull(meaningName)) null else stmt.getText(meaningName),
                        meaningStartColor = if (stmt.isNull(meaningStartColor)) null else stmt.getLong(meaningStartColor).toInt(),
                        meaningEndColor = if (stmt.isNull(meaningEndColor)) null else stmt.getLong(meaningEndColor).toInt(),
                    )
                )
            }
            // The list is returned inside use, so the statement closes only after every row has
            // been read.
            result
        }
    }
}
