/*
 * Keeps touch meanings (named vibration patterns with optional start and end colours) in step
 * between the remote BondApi and the local Room-style DAOs. Writes go to the server first and then
 * mirror into the local tables, so a server failure leaves local data untouched. Creation inserts
 * a local row and then syncs the server id and pattern onto it. Reads come straight from the DAOs
 * as Flows or suspend calls. Recommendation syncing and isNew updates run fire-and-forget on the
 * injected coroutineScope and log their errors.
 */
package com.quabenor.solvera.repository

import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.database.MeaningRecommendationDao
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.database.TouchMeaningDao
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.TouchMeaning
import com.quabenor.solvera.models.TouchMeaningRecommendation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.quabenor.solvera.models.MessageGeneration
import app.pattern.ColoredPattern
import app.pattern.ColoredPatternDraft
import timber.log.Timber

/**
 * The injected coroutineScope decides how long the background jobs started by syncRecommendations
 * and updateMeaningsIsNew live.
 */
class TouchMeaningRepository(
    private val apiService: BondApi,
    private val partnerDao: PartnerDao,
    private val touchMeaningDao: TouchMeaningDao,
    private val touchMeaningRecommendationDao: MeaningRecommendationDao,
    private val coroutineScope: CoroutineScope
) {
    /**
     * All suspend calls in this class that wrap their work in withContext use this dispatcher, so
     * callers may invoke them from the main thread.
     */
    private val ioDispatcher = Dispatchers.IO
    /**
     * Returns the server id of the new meaning. A local row is written only when a partner exists
     * for bondId.
     */
    suspend fun createMeaning(
        bondId: String,
        name: String,
        pattern: List<Long>,
        startColor: Int?,
        endColor: Int?,
        generation: MessageGeneration
    ): String {
        // The call fails before any network or database work when no Firebase user is signed in.
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.w("Current user is null!!!")
            throw IllegalStateException("Firebase user is null.")
        }
        // The timestamp is taken before the network call, so the local row records when creation
        // started.
        val now = DateUtils.getUnixTimestamp()
        val newMeaning = ColoredPattern(
            pattern = pattern.toMutableList(),
            name = name,
            startColor = startColor,
            endColor = endColor,
            generation = generation,
            favourite = false
        )

        return withContext(ioDispatcher) {
            // The server call runs first. If it throws, nothing is written locally and the
            // exception reaches the caller.
            val meaningResponse = apiService.createMeaning(bondId, newMeaning)
            val partner: Partner? = partnerDao.findPartnerByBondId(bondId)
            val meaningId = meaningResponse.id

            // With no partner cached for this bond, the server id is still returned, but the
            // meaning exists only on the server until some other code loads it.
            if (partner == null) {
                return@withContext meaningId
            }
            // The DAO returns the generated internal id, which updateMeaningServerId below uses to
            // find the row it just inserted.
            val meaningInternalId = touchMeaningDao.createMeaning(
                TouchMeaning(
                    internalId = 0, // let the db generate this
                    id = meaningId,
                    userPhoneNumber = "",
                    partnerPhoneNumber = "",
                    name = name,
                    normalizedPattern = pattern.toMutableList(),
                    startColor = startColor,
                    endColor = endColor,
                    timestamp = now,
                    isNew = true,
                    bondId = partner.bondId,
                    generation = generation,
                    favourite = false
                )
            )
            // This writes the server id and pattern onto the row a second time, even though both
            // were already set in the insert above.
            updateMeaningServerId(meaningInternalId, meaningId, pattern)
            meaningResponse.id
        }
    }

    /**
     * A meaning without a server id throws before any call is made. The server delete happens
     * before the local one, so a failed request keeps the local row.
     */
    suspend fun deleteMeaning(bondId: String, touchMeaning: TouchMeaning) {
        withContext(ioDispatcher) {
            try {
                val meaningId =
                    touchMeaning.id ?: throw Throwable("Meaning server Id is null")

                apiService.deleteMeaning(bondId, meaningId)
                touchMeaningDao.deleteMeaning(touchMeaning)
            } catch (throwable: Throwable) {
                Timber.e("Error deleting meaning throwable %s", throwable.toString())
                // The error is rethrown after logging, so callers still see the failure.
                throw throwable
            }
        }
    }

    /**
     * Returns 0 when no local meaning has this id, and otherwise whatever updateMeaningFields
     * returns. All other fields are copied from the stored meaning.
     */
    suspend fun updateMeaningName(
        id: String,
        newName: String
    ): Int {
        return withContext(ioDispatcher) {
            val meaning = touchMeaningDao.getMeaningById(id) ?: return@withContext 0
            updateMeaning(
                bondId = meaning.bondId,
                id = id,
                name = newName,
                pattern = meaning.normalizedPattern,
                startColor = meaning.startColor,
                endColor = meaning.endColor,
                generation = meaning.generation,
                favourite = meaning.favourite
            )
        }
    }

    /**
     * Works like updateMeaningName but replaces only the two colours. The server receives the full
     * meaning with the stored name, pattern and favourite flag.
     */
    suspend fun updateMeaningColors(
        id: String,
        newStartColor: Int,
        newEndColor: Int
    ): Int {
        return withContext(ioDispatcher) {
            val meaning = touchMeaningDao.getMeaningById(id) ?: return@withContext 0
            updateMeaning(
                bondId = meaning.bondId,
                id = id,
                name = meaning.name,
                pattern = meaning.normalizedPattern,
                startColor = newStartColor,
                endColor = newEndColor,
                generation = meaning.generation,
                favourite = meaning.favourite
            )
        }
    }

    /**
     * Sends the whole draft, including pattern and generation, to the server, but writes back
     * locally only the name, colours and favourite flag.
     */
    private suspend fun updateMeaning(
        bondId: String,
        id: String,
        name: String,
        pattern: List<Long>,
        startColor: Int?,
        endColor: Int?,
        generation: MessageGeneration,
        favourite: Boolean
    ): Int {
        return withContext(ioDispatcher) {
            val updatedColoredPattern = ColoredPatternDraft(
                pattern = pattern,
                name = name,
                startColor = startColor,
                endColor = endColor,
                generation = generation,
                favourite = favourite
            )
            apiService.updateMeaning(
                bondId = bondId,
                meaningId = id,
                meaningRequest = updatedColoredPattern
            )
            // Runs only if the server update did not throw, so the local row never runs ahead of
            // the server.
            touchMeaningDao.updateMeaningFields(
                id = id,
                name = name,
                startColor = startColor,
                endColor = endColor,
                favourite = favourite
            )
        }
    }

    /**
     * The pattern is copied into a new mutable list before it reaches the DAO.
     */
    private suspend fun updateMeaningServerId(
        internalId: Long,
        serverId: String,
        pattern: List<Long>
    ): Int {
        return withContext(ioDispatcher) {
            touchMeaningDao.syncMeaningServerId(
                internalId,
                serverId,
                pattern.toMutableList()
            )
        }
    }

    fun loadMeaningList(bondId: String): Flow<List<TouchMeaning>> {
        return touchMeaningDao.loadMeanings(bondId)
    }

    fun loadMeaningRecommendationList(): Flow<List<TouchMeaningRecommendation>> {
        return touchMeaningRecommendationDao.getMeaningRecommendations()
    }

    /**
     * Fetches recommendations only when the local table is empty. Later server changes are never
     * pulled in while any row exists. Failures are logged and not retried.
     */
    fun syncRecommendations() {
        coroutineScope.launch {
            if (touchMeaningRecommendationDao.isEmpty()) {
                try {
                    val response = apiService.getMeaningRecommendations()
                    touchMeaningRecommendationDao.insertRecommendations(
                        response.recommendations.map {
                            TouchMeaningRecommendation(
                                id = it.id,
                                name = it.name,
                                timestamp = DateUtils.getUnixTimestamp()
                            )
                        }
                    )
                } catch (e: Exception) {
                    Timber.e("Exception occurred when syncing meaning recommendations: $e")
                }
            }
        }
    }

    suspend fun getMeaningByInternalId(id: Long): TouchMeaning? {
        return touchMeaningDao.getMeaningByInternalId(id)
    }

    suspend fun getMeaningById(id: String): TouchMeaning? {
        return touchMeaningDao.getMeaningById(id)
    }


    suspend fun getMeanings(bondId: String): List<TouchMeaning> {
        return withContext(ioDispatcher) {
            touchMeaningDao.getMeanings(bondId)
        }
    }

    /**
     * Rows that are missing or deleted produce null, and those emissions are dropped instead of
     * reaching collectors.
     */
    fun getMeaningFlow(id: String): Flow<TouchMeaning> {
        return touchMeaningDao.getMeaningFlow(id).filterNotNull()
    }

    /**
     * Updates run one id at a time inside a single try. If one update throws, the ids after it in
     * the list are skipped.
     */
    fun updateMeaningsIsNew(meaningIds: List<String>, isNew: Boolean) {
        coroutineScope.launch {
            try {
                meaningIds.forEach { meaningId ->
                    touchMeaningDao.updateIsNew(meaningId, isNew)
                }
            } catch (e: Throwable) {
                Timber.e(
                    e,
                    "Failed to update isnew flag for touch meaning: ${e.message}"
                )
            }
        }
    }
}
