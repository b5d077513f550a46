/*
 * Room data access for touch meanings and for the sent and received link rows that point to them
 * by meaningId. Reads come either as one-shot lists or as Flows that emit again when the table
 * changes. Writes go through an insert-then-update upsert, a transactional delete that clears a
 * meaning together with both link tables, and a transactional server id sync across the same three
 * tables. The default methods combine the generated queries.
 */
package com.quabenor.solvera.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quabenor.solvera.models.TouchMeaning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Dao
interface TouchMeaningDao {
    /**
     * Returns the new rowId, or -1 when a constraint conflict makes SQLite skip the row. upsert
     * relies on that -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun createMeaning(touchMeaning: TouchMeaning): Long

    @Query("SELECT DISTINCT * FROM TouchMeaning where deviceId = :id order by createdAt asc")
    fun loadMeanings(id: String): Flow<List<TouchMeaning>>

    @Query("SELECT DISTINCT * FROM TouchMeaning ")
    suspend fun getAllMeanings(): List<TouchMeaning>

    @Query("SELECT DISTINCT * FROM TouchMeaning where deviceId = :id order by createdAt asc")
    fun getMeanings(id: String): List<TouchMeaning>

    @Query("SELECT * from TouchMeaning where id = :id limit 1")
    suspend fun getMeaningById(id: String): TouchMeaning?

    @Query("SELECT * from TouchMeaning where internalId = :internalId limit 1")
    suspend fun getMeaningByInternalId(internalId: Long): TouchMeaning?

    @Query("SELECT * from TouchMeaning where deviceId = :id and id != :meaningId limit 4")
    suspend fun getMeaningsNotIn(id: List<String>, meaningId: String): List<TouchMeaning>?

    @Query("SELECT * from TouchMeaning where id = :id limit 1")
    fun getMeaningFlow(id: String): Flow<TouchMeaning?>

    /**
     * Moves to the IO dispatcher and delegates. The result comes from deleteSingleMeaning, so it
     * is 0 whether or not a row existed.
     */
    suspend fun deleteMeaning(touchMeaning: TouchMeaning): Int? = withContext((Dispatchers.IO)) {
        deleteSingleMeaning(touchMeaning.id)
    }

    @Query("DELETE from TouchMeaning where id = :id")
    suspend fun deleteTouchMeaning(id: String?)

    @Query("DELETE from SentMessageMeaning where meaningId = :id")
    suspend fun deleteSentMessageMeaning(id: String?)

    @Query("DELETE from ReceivedMessageMeaning where meaningId = :id")
    suspend fun deleteReceivedMessageMeaning(id: String?)

    @Update
    suspend fun update(touchMeaning: TouchMeaning)

    @Update
    suspend fun update(touchMeanings: MutableList<TouchMeaning>)

    @Transaction
    suspend fun deleteSingleMeaning(id: String?): Int? {
        // A null id deletes nothing.
        if (id == null) return 0
        // Inside the transaction the three deletes commit or roll back together, so no link row
        // outlives its meaning.
        deleteTouchMeaning(id)
        deleteSentMessageMeaning(id)
        deleteReceivedMessageMeaning(id)
        return 0
    }

    @Query("UPDATE TouchMeaning SET isNew = :isNew where id = :id")
    suspend fun updateIsNew(id: String, isNew: Boolean)

    suspend fun upsert(meaningUpsert: TouchMeaningUpsert): Long {
        val twId = createMeaning(meaningUpsert.touchMeaningOnCreate)

        // -1 means the insert was ignored, so the existing row is updated instead
        if (twId == -1L) {
            updateMeaningFields(
                meaningUpsert.id,
                meaningUpsert.nameOnUpdate,
                meaningUpsert.startColorOnUpdate,
                meaningUpsert.endColorOnUpdate,
                meaningUpsert.favouriteOnUpdate,
            )
        }
        // The caller gets the new rowId after an insert and -1 after an update. For example,
        // saving an id that is already stored returns -1.
        return twId
    }

    @Query(
        "UPDATE TouchMeaning SET name = :name, startColor = :startColor, endColor = :endColor," +
            " isFavourite = :favourite where id = :id",
    )
    /**
     * Returns the number of rows changed, which is 0 when no meaning has that id. Null colors are
     * written as NULL.
     */
    suspend fun updateMeaningFields(
        id: String,
        name: String,
        startColor: Int?,
        endColor: Int?,
        favourite: Boolean,
    ): Int

    /**
     * Keyed by internalId, not by the string id that the other queries use.
     */
    @Transaction
    @Query("UPDATE TouchMeaning SET serverId = :serverId where internalId = :internalId")
    fun updateMeaningServerId(internalId: Long, serverId: String): Int

    @Transaction
    @Query("UPDATE SentMessageMeaning SET serverMeaningId = :serverId WHERE meaningId = :meaningId")
    fun syncSentMessageMeaningServerId(meaningId: String, serverId: String): Int

    @Transaction
    @Query("UPDATE ReceivedMessageMeaning SET serverMeaningId = :serverId WHERE meaningId = :meaningId")
    fun syncReceivedMessageMeaningServerId(meaningId: String, serverId: String): Int

    @Transaction
    suspend fun syncMeaningServerId(
        meaningId: Long,
        serverId: String,
        serverIds: MutableList<Long>,
    ): Int {
        // The row counts of the three updates are added up inside one transaction. For example, 1
        // meaning row, 3 sent links and 2 received links return 6. The list is serialized with
        // Converters.listLongToString before it is bound.
        return updateMeaningServerId(meaningId, serverId) +
            syncSentMessageMeaningServerId(
                serverId,
                Converters.listLongToString(serverIds),
            ) +
            syncReceivedMessageMeaningServerId(
                serverId,
                Converters.listLongToString(serverIds),
            )
    }
}
