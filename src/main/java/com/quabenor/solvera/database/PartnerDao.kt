/*
 * Room access to Partner rows: it reads them as one-shot lists or as Flows ordered by invitation
 * date, and it updates single columns by bond id. updateAllActiveStatus reads every partner and
 * then writes one active flag per row inside a transaction, so observers never see two passes half
 * done. Inserts replace conflicting rows, and updateOrInsert upserts by key.
 */
package com.quabenor.solvera.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.quabenor.solvera.models.Partner
import bond.BondStatus
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface PartnerDao {
    /**
     * The Flow emits again whenever the Partner table changes, oldest invitation first.
     */
    @Query("SELECT * FROM Partner ORDER BY Partner.invitation_date ASC ")
    fun loadPartnersFlow(): Flow<List<Partner>>

    @Query("SELECT * FROM Partner WHERE invitation_status = :status ORDER BY Partner.invitation_date ASC")
    fun loadPartnersWithStatus(status: BondStatus): Flow<List<Partner>>

    @Query("SELECT * FROM Partner ORDER BY Partner.invitation_date ASC ")
    suspend fun findAll(): List<Partner>

    /**
     * Partners whose bond id equals bondId become active, and all others become inactive. For
     * example, with partners A, B and C and bondId B, the result is A false, B true, C false. If
     * no partner matches, none stays active.
     */
    @Transaction
    suspend fun updateAllActiveStatus(bondId: String) {
        findAll().forEach {
            updateSingleActiveStatus(it.bondId, it.bondId == bondId)
        }
    }

    /**
     * Returns the number of rows changed, and 0 means no partner has that bond id.
     */
    @Query("UPDATE Partner SET active = :active WHERE bond_id = :bondId ")
    suspend fun updateSingleActiveStatus(bondId: String, active: Boolean): Int

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so the given object's values
     * overwrite every stored column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(vararg partners: Partner)

    /**
     * Returns the number of rows changed, and the modified date is always written together with
     * the encounter date.
     */
    @Query("UPDATE Partner SET encounter_date = :encounterDate, encounter_date_modified = :encounterDateModified WHERE bond_id = :bondId")
    suspend fun updateEncounterDate(
        bondId: String,
        encounterDate: Date,
        encounterDateModified: Date
    ): Int

    /**
     * Returns the number of rows changed. The message and its modified date are set together.
     */
    @Query("UPDATE Partner SET bond_message = :bondMessage, bond_message_date_modified = :bondMessageDateModified WHERE bond_id = :bondId")
    suspend fun updateBondMessage(bondId: String, bondMessage: String, bondMessageDateModified: Date): Int

    /**
     * Emits null while no partner with that bond id exists.
     */
    @Query("SELECT * FROM Partner WHERE bond_id = :bondId LIMIT 1")
    fun partnerFlowByBondId(bondId: String): Flow<Partner?>

    // Get partner by Id
    @Query("SELECT * FROM Partner WHERE bond_id = :bondId ")
    suspend fun getPartnerByBondId(bondId: String): Partner?

    @Query("SELECT * FROM Partner WHERE bond_id = :bondId LIMIT 1")
    suspend fun findPartnerByBondId(bondId: String): Partner?

    @Query("SELECT * FROM Partner WHERE email = :email LIMIT 1")
    suspend fun findPartnerByEmail(email: String): Partner?

    // Delete a user by bond Id
    @Query("DELETE from Partner WHERE bond_id = :bondId ")
    fun delete(bondId: String): Int

    /**
     * Not a suspend function, so it blocks the calling thread.
     */
    @Delete
    fun delete(partner: Partner)

    /**
     * Rows are matched by primary key, and partners that are not stored are skipped rather than
     * inserted.
     */
    @Update
    suspend fun updatePartners(partners: List<Partner>)

    /**
     * A null bondColor clears the stored color.
     */
    @Query("UPDATE Partner SET bond_color = :bondColor, bond_icon = :bondIcon WHERE bond_id = :bondId ")
    suspend fun updatePartnerSettings(bondId: String, bondColor: Int?, bondIcon: String): Int

    /**
     * Not a suspend function. The connected state is written as a Long, not a Boolean.
     */
    @Query("UPDATE Partner SET online = :isConnected WHERE bond_id = :bondId ")
    fun updateConnectedStatus(bondId: String, isConnected: Long): Int

    /**
     * An upsert: a partner whose key exists is updated in place, any other is inserted.
     */
    @Upsert
    suspend fun updateOrInsert(partners: List<Partner>)

    /**
     * Removes every partner row.
     */
    @Query("DELETE from Partner")
    suspend fun delete()
}
