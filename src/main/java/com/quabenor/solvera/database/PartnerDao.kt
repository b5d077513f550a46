package com.quabenor.solvera.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quabenor.solvera.models.Partner
import bond.BondStatus
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface PartnerDao {
    @Query("SELECT * FROM Partner ORDER BY created_timestamp DESC")
    fun loadPartnersFlow(): Flow<List<Partner>>

    @Query("SELECT * FROM Partner WHERE bond_status =:status ORDER BY created_timestamp DESC")
    fun loadPartnersWithStatus(status: BondStatus): Flow<List<Partner>>

    @Query("SELECT * FROM Partner ORDER BY created_timestamp DESC")

    suspend fun findAll(): List<Partner>

    /**
     * One transaction, so the flags change together. Only the partner with this bondId ends up
     * active. If none matches, every partner becomes inactive.
     */
    @Transaction
    suspend fun updateAllActiveStatus(bondId: String) {
        findAll().forEach {
            updateSingleActiveStatus(it.bondId, it.bondId == bondId)
        }
    }

    @Query("UPDATE Partner SET active = :active WHERE bond_id =:bondId")
    suspend fun updateSingleActiveStatus(bondId: String?, active: Boolean): Int

    /**
     * REPLACE: a partner with the same key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(vararg partners: Partner?)

    @Query("UPDATE Partner SET updated_at = :date, encountered_at = :encounterDate WHERE bond_id =:bondId")
    suspend fun updateEncounterDate(
        bondId: String?,
        date: Date?,
        encounterDate: Date?
    ): Int

    @Query("UPDATE Partner SET bond_message = :message, updated_at = :date WHERE bond_id = :bondId")
    suspend fun updateBondMessage(bondId: String?, message: String?, date: Date?): Int

    @Query("SELECT * FROM Partner WHERE bond_id =:bondId")
    fun partnerFlowByBondId(bondId: String?): Flow<Partner?>

    // Get partner by Id
    @Query("SELECT * FROM Partner WHERE bond_id =:bondId")
    suspend fun getPartnerByBondId(bondId: String?): Partner?

    @Query("SELECT * FROM Partner WHERE bond_id =:bondId")
    suspend fun findPartnerByBondId(bondId: String?): Partner?

    @Query("SELECT * FROM Partner WHERE email =:email")
    suspend fun findPartnerByEmail(email: String?): Partner?

    // Delete a user by bond Id
    @Query("DELETE FROM Partner WHERE bond_id = :bondId")
    fun delete(bondId: String?): Int

    /**
     * Blocking like delete(bondId), so it must run off the main thread.
     */
    @Delete
    fun delete(partner: Partner?)

    @Update
    suspend fun updatePartners(partners: List<Partner>)

    @Query("UPDATE Partner SET sub_id = :subId, updated_at = :updated_at WHERE bond_id =:bondId")
    suspend fun updatePartnerSettings(bondId: String?, subId: Int?, updated_at: String?): Int

    /**
     * Not suspending, so Room rejects calls on the main thread unless main-thread queries are
     * allowed.
     */
    @Query("UPDATE Partner SET connected = :status WHERE bond_id =:bondId")
    fun updateConnectedStatus(bondId: String?, status: Long): Int

    /**
     * Despite the name, this is a REPLACE insert: an existing row with the same key is replaced
     * whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOrInsert(partners: List<Partner>)

    @Query("DELETE FROM Partner")
    suspend fun delete()
}
