/*
 * Keeps the local store of bond partners, their touch meanings and their received touch messages
 * in step with the bond API, and exposes the partners as flows tied to the signed-in user.
 * syncBondStatus is the main path: it fetches every bond, backfills blank bond ids by phone
 * number, and deletes local partners the server no longer lists. Then, for each bond, it upserts
 * the partner and its meanings, stores new touches and acks the newest one. Writes started from
 * the UI pair an API call with a DAO update and either log failures, hand them to background
 * workers, or let them propagate. Most background work runs on one private IO scope, on which init
 * also starts two long-lived collectors. Small Flow and FlowCollector classes at the end pick or
 * filter partners out of partner-list flows.
 */
package com.quabenor.solvera.repository

import analytics.BondAnalytics
import android.app.Application
import bond.BondInfoResponse
import bond.dashboardMessageInfo
import bond.encounterInfo
import bond.invitationDate
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondcommon.helpers.ProfilePartner
import com.quabenor.solvera.database.TouchMeaningUpsert
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.database.ReceivedMessageDao
import com.quabenor.solvera.database.SentMessageDao
import com.quabenor.solvera.database.SignalKeyDao
import com.quabenor.solvera.database.TouchMeaningDao
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.models.BondInfo
import com.quabenor.solvera.models.DashboardMessageMapper
import com.quabenor.solvera.models.EncounterInfo
import com.quabenor.solvera.models.EncounterInfoMapper
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.PartnerSettings
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.TouchMeaning
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.UserProfileMapper
import com.quabenor.solvera.services.workers.UserSettingsWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.user.UserInfoRequest
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.services.workers.TouchMessagesAckWorker
import org.threeten.bp.Instant
import requests.CreateBondRequest
import requests.EncounterDateRequest
import requests.PartnerMessageUpdate
import requests.PartnerSettingsUpdate
import timber.log.Timber
import bond.BondStatus
import com.quabenor.solvera.models.MessageGeneration
import java.util.Date

/**
 * All collaborators are passed in; the only state the repository creates itself is its dispatcher
 * and coroutine scope.
 */
class BondRepository(
    private val application: Application,
    private val apiService: BondApi,
    private val userRepository: UserRepository,
    private val partnerDao: PartnerDao,
    private val cryptoStoreDao: SignalKeyDao,
    private val sentMessageDao: SentMessageDao,
    private val receivedMessageDao: ReceivedMessageDao,
    private val touchMeaningDao: TouchMeaningDao,
    private val bondAnalytics: BondAnalytics,
    private val bondAppPrefs: BondAppPrefs,
    private val notificationHelper: NotificationHelper
) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope or its sibling launches.
     * Nothing here cancels this scope, so work launched on it outlives the callers that started
     * it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * This pipeline makes sure some partner is active. Example: the store emits [A, B] with
     * neither active, so updateActivePartner(A.bondId) is called. Once the store reports A as
     * active, the none-active filter stops further calls. An empty list is ignored.
     */
    init {
        partnersFlow()
            .filter { partners -> partners.isNotEmpty() }
            .filter { partners -> partners.none { it.isActive } }
            .map { partners -> partners.first() }
            .onEach { partner ->
                updateActivePartner(partner.bondId)
            }.launchIn(coroutineScope)

        // Only BONDED partners reach analytics, each mapped to its name and firebase id, with a
        // missing id sent as an empty string. distinctUntilChanged drops a mapped list equal to
        // the previous one, so edits to other partner fields don't trigger another analytics
        // update.
        partnersFlow()
            .map { partners ->
                partners.filter { it.invitationStatus == BondStatus.BONDED }.map { partner ->
                    ProfilePartner(partner.userProfile.name, partner.firebaseId ?: "")
                }
            }
            .distinctUntilChanged()
            .onEach { partners ->
                bondAnalytics.updateProfilePartners(partners)
            }.launchIn(coroutineScope)
    }

    /**
     * Emits null when no partner is active, including for an empty list. Unlike getActivePartner,
     * it does not fall back to the first partner.
     */
    val activePartner: Flow<Partner?> = partnersFlow().map { partners ->
        partners.firstOrNull { it.isActive }
    }

    /**
     * The launch is not joined, so the caller resumes before the marking is done. The sent
     * message's own content timestamp becomes the cut-off for the whole bond. An id with no stored
     * sent message changes nothing.
     */
    private suspend fun updateLastSeenMessages(
        bondId: String,
        lastSeenMessageId: String
    ) {
        coroutineScope.launch {
            val lastSeenMessage = sentMessageDao.getByMessageId(lastSeenMessageId)
            lastSeenMessage?.apply {
                sentMessageDao.markAsSeenBeforeTimestamp(bondId, this.content.timestamp)
            }
        }
    }

    /**
     * Returns at once; the sync runs on the repository scope. With no current user, nothing is
     * fetched. If the bond list request fails, the sync is logged and abandoned before any local
     * change.
     */
    fun syncBondStatus() {
        coroutineScope.launch {
            userRepository.getCurrentUser() ?: return@launch
            val bonds = try {
                apiService.getBonds().bonds
            } catch (e: Exception) {
                Timber.e(e, "Error on getBondStatus")
                return@launch
            }

            // This must run before the deletion step below. A partner whose bondId is still blank
            // would never be in serverBondIds, so it would be deleted instead of migrated.
            migrateBondIdsIfNeeded(bonds)

            // Delete partners no longer on server
            val serverBondIds: List<String> = bonds.map { it.bondId }
            val localPartners: List<Partner> = getPartners()
            // Example: local partners b1 and b2, server bonds b1 and b3. b2 is deleted and tracked
            // as unbonded, and b3 is inserted as a new Partner by the loop below.
            val deleted: List<Partner> = localPartners.filter { it.bondId !in serverBondIds }
            for (del in deleted) {
                deleteLocalPartner(del.bondId)
                bondAnalytics.trackUnbonded(del.bondId)
            }

            // Bonds are handled one after another. Each iteration waits at awaitAll for its ack
            // and its message save before moving to the next bond.
            bonds.forEach { app ->
                val partner = getPartnerByBondId(app.bondId)
                val firebaseId = app.firebaseId
                val bondId = app.bondId
                val email = app.email
                val userProfile = UserProfileMapper.toUserProfile(app.profile)

                val dashboardMessageInfo =
                    DashboardMessageMapper.toDashboardMessageInfo(app.dashboardMessageInfo)

                val settings = app.settings
                // A bond without settings still gets a BondInfo, with a null partnerSettings
                // inside it.
                val partnerSettings = if (settings != null) PartnerSettings(
                    settings.icon,
                    settings.color
                ) else null
                val bondInfo = BondInfo(dashboardMessageInfo, partnerSettings)

                val encounterInfo: EncounterInfo? = EncounterInfoMapper.toEncounterInfo(app.encounterInfo)
                val invitationDate = app.invitationDate
                val status = app.status
                val touchDevice = app.touchDevice
                // Upsert partner
                val newPartner = partner?.copy(
                    userProfile = userProfile,
                    invitationStatus = status,
                    invitationDate = invitationDate,
                    encounterInfo = encounterInfo,
                    bondInfo = bondInfo,
                    touchDevice = touchDevice,
                    firebaseId = firebaseId,
                    email = email
                ) ?: Partner(
                    userProfile = userProfile,
                    invitationStatus = status,
                    invitationDate = invitationDate,
                    encounterInfo = encounterInfo,
                    bondInfo = bondInfo,
                    touchDevice = touchDevice,
                    bondId = bondId,
                    firebaseId = firebaseId,
                    email = email
                )
                // update encounter info
                partner?.let {
                    // This runs only for partners already stored and before the upsert, so the old
                    // encounter date is still available to compare. A newly inserted partner never
                    // raises an encounter notification here.
                    checkEncounterDateUpdated(newPartner, it)
                }
                // update last seen
                app.lastSeenTouchId?.also {
                    // This launches and is not awaited, so the seen-marking can finish after the
                    // partner upsert below.
                    updateLastSeenMessages(app.bondId, it)
                }
                partnerDao.updateOrInsert(listOf(newPartner))

                // Store received messages
                val receivedTouches = app.touches.map { messageDto ->
                    ReceivedMessage(
                        receivedTimestamp = DateUtils.getUnixTimestamp(),
                        id = messageDto.id,
                        bondId = app.bondId,
                        meaningId = messageDto.meaning,
                        content = TouchMessageContent(
                            messageDto.message.timestamp,
                            messageDto.message.pattern,
                            messageDto.message.generation ?: MessageGeneration.SECOND
                        )
                    )
                }

                // remove local meanings that aren't on server
                val deletedMeanings = touchMeaningDao.getMeaningsNotIn(app.meanings.map { it.id }, newPartner.bondId)
                // A null result from getMeaningsNotIn deletes nothing. Example: server meaning ids
                // m1 and m2, local m1 and m3; only m3 is removed.
                deletedMeanings?.forEach {
                    touchMeaningDao.deleteMeaning(it)
                }
                // Upsert meanings
                app.meanings.forEach { meaning ->
                    val newMeaning = TouchMeaning(
                        id = meaning.id,
                        userPhoneNumber = "",
                        partnerPhoneNumber =  "",
                        bondId = app.bondId,
                        name = meaning.name,
                        normalizedPattern = meaning.pattern.toMutableList(),
                        timestamp = DateUtils.getUnixTimestamp(),
                        isNew = true,
                        startColor = meaning.startColor,
                        endColor = meaning.endColor,
                        generation = meaning.generation,
                        favourite = meaning.favourite
                    )
                    // Phone-number fields are left empty, and each meaning is stamped as new with
                    // the current time. The server id and pattern are written back only when the
                    // upsert returns an id other than -1.
                    val upsertId = touchMeaningDao.upsert(
                        TouchMeaningUpsert(newMeaning, meaning.id, meaning.name, meaning.startColor, meaning.endColor, meaning.favourite)
                    )
                    if (upsertId != -1L) {
                        touchMeaningDao.syncMeaningServerId(upsertId, meaning.id, meaning.pattern.toMutableList())
                    }
                }

                // Both calls run concurrently inside the sync launch. If one throws, awaitAll
                // rethrows, the other is cancelled and the launch ends, so later bonds in the list
                // are not processed. This happens, for example, when saveReceivedMessages finds no
                // Firebase user. The SupervisorJob stops that failure from cancelling the rest of
                // the scope.
                awaitAll(
                    async { ackPendingTouchMessagesAsync(app.bondId, receivedTouches) },
                    async { saveReceivedMessages(app.bondId, receivedTouches) }
                )
            }
        }
    }

    /**
     * Partners are matched to bonds by phone number. Partners with a blank bondId and no matching
     * bond stay unchanged, and updatePartners is called even when the list is empty.
     */
    private suspend fun migrateBondIdsIfNeeded(bonds: List<BondInfoResponse>) {
        val partnersWithoutBondId = partnerDao.findAll().filter { it.bondId.isBlank() }
        val updated = partnersWithoutBondId.mapNotNull { local ->
            val remote = bonds.find { it.phoneNumber == local.phoneNumber }
            remote?.let { local.copy(bondId = it.bondId) }
        }
        partnerDao.updatePartners(updated)
    }

    /**
     * Returns the count from partnerDao.delete. The identity key and the session stored under 1
     * and this bondId are removed even when no partner row was deleted.
     */
    private suspend fun deleteLocalPartner(bondId: String): Int = withContext(ioDispatcher) {
        partnerDao.delete(bondId).also {
            cryptoStoreDao.deleteIdentityKey(bondId)
            cryptoStoreDao.deleteSession(1, bondId)
        }
    }

    /**
     * Updates only the local row; setBondMessage calls the API first.
     */
    private suspend fun updateBondMessage(
        bondId: String,
        bondMessage: String,
        bondMessageDateModified: Date
    ) {
        withContext(ioDispatcher) { partnerDao.updateBondMessage(bondId, bondMessage, bondMessageDateModified) }
    }

    /**
     * The work runs on the repository scope and the caller joins it, so the caller waits for the
     * ack attempt. Cancelling the caller cancels only the join, not the launched ack.
     */
    private suspend fun ackPendingTouchMessagesAsync(bondId: String, receivedMessages: List<ReceivedMessage>) {
        coroutineScope.launch {
            // Only the newest message with a non-null id is acked, since it is picked by content
            // timestamp; the server acks every earlier touch of the bond with it. An empty list or
            // all-null ids means no request is sent.
            val messageToAck = receivedMessages.filter { it.id != null }
                .maxByOrNull { it.content.timestamp }
            messageToAck?.id?.let { messageId ->
                try {
                    apiService.ackLastTouchMessage(bondId, messageId)
                } catch (error: Throwable) {
                    // leave the ack to the background worker
                    Timber.e(error, "Touch Messages Ack error!")
                    // The worker receives the same bond id and message id, so a later retry acks
                    // the same touch.
                    TouchMessagesAckWorker.startWork(application, bondId, messageId)
                }
            }
        }.join()
    }

    /**
     * Throws before any database access when Firebase has no signed-in user. When the bond already
     * has a stored message, only incoming messages for which after(lastMessage) holds are
     * inserted. With nothing stored, all of them are inserted.
     */
    private suspend fun saveReceivedMessages(bondId: String, receivedMessages: List<ReceivedMessage>) {
        if (FirebaseAuth.getInstance().currentUser == null) {
            throw IllegalStateException("Ack touch msgs: Current user is null!!!")
        }
        withContext(ioDispatcher) {
            val lastMessage = receivedMessageDao.getLast(bondId)
            val notSavedReceivedTouches = lastMessage?.let { receivedMessages.filter { it.after(lastMessage) } }
            receivedMessageDao.insertOrReplace((notSavedReceivedTouches ?: receivedMessages).toTypedArray())
        }
    }

    /**
     * The DAO is called directly, so this runs on the caller's dispatcher.
     */
    suspend fun getPartnerByBondId(partnerBondId: String): Partner? = partnerDao.findPartnerByBondId(partnerBondId)

    /**
     * A null argument keeps the stored value. Example: bondColor = 5, bondIcon = null, stored icon
     * "star" gives (5, "star") both locally and on the server. The local write comes first. Any
     * failure, including a failing API call, is logged and schedules UserSettingsWorker, and the
     * local write stays. The icon is stored as "" when null but sent as null, and a null color is
     * sent as 0. A missing partner ends the call silently. The caller waits through join.
     */
    suspend fun updatePartnerSettings(bondId: String, bondColor: Int? = null, bondIcon: String? = null) {
        coroutineScope.launch {
            try {
                val partner = partnerDao.getPartnerByBondId(bondId) ?: return@launch
                val newBondColor = bondColor ?: partner.bondInfo?.partnerSettings?.bondColor
                val newBondIcon = bondIcon ?: partner.bondInfo?.partnerSettings?.bondIcon
                partnerDao.updatePartnerSettings(bondId, newBondColor, newBondIcon.orEmpty())
                apiService.updatePartnerSettings(
                    bondId,
                    PartnerSettingsUpdate(color = newBondColor ?: 0, icon = newBondIcon)
                )
            } catch (e: Exception) {
                Timber.e(e, "Update partner settings failed.")
                UserSettingsWorker.startWork(application)
            }
        }.join()
    }

    /**
     * The server call comes first. If it throws, the local partner and its keys stay and the
     * exception reaches the caller.
     */
    suspend fun cancelBond(bondId: String) {
        withContext(ioDispatcher) {
            apiService.cancelBond(bondId)
            deleteLocalPartner(bondId)
            Timber.d("Bond canceled with $bondId.")
            bondAnalytics.trackUnbonded(bondId)
        }
    }

    /**
     * Returns true only when both the API call and the local write succeed. If the API call fails,
     * the local message is left unchanged. The timestamp is in milliseconds, since it is passed to
     * Date.
     */
    suspend fun setBondMessage(
        bondId: String,
        bondMessage: String,
        bondMessageDateModifiedTimestamp: Long
    ): Boolean {
        return withContext(ioDispatcher) {
            try {
                apiService.updatePartnerMessage(
                    bondId,
                    PartnerMessageUpdate(message = bondMessage)
                )
                updateBondMessage(bondId, bondMessage, Date(bondMessageDateModifiedTimestamp))
                true
            } catch (e: Throwable) {
                Timber.e(e, "Bond message update failed.")
                false
            }
        }
    }

    /**
     * Calls run one after another on the caller's context. The first failure stops the loop and
     * propagates. A partner without settings is sent color 0 and a null icon.
     */
    suspend fun updateAllPartnersSettings() {
        getPartners().forEach { partner ->
            apiService.updatePartnerSettings(
                partner.bondId,
                PartnerSettingsUpdate(
                    color = partner.bondInfo?.partnerSettings?.bondColor ?: 0,
                    icon = partner.bondInfo?.partnerSettings?.bondIcon
                )
            )
        }
    }

    /**
     * Each new non-null user restarts the DAO subscription. A null user is dropped before
     * flatMapLatest, so it does not stop the subscription started for the previous user.
     */
    fun partnersFlow(): Flow<List<Partner>> = userRepository.currentUserFlow()
        .filterNotNull()
        .flatMapLatest {
            partnerDao.loadPartnersFlow()
        }

    fun getBondMessageRecommendations(): List<String> = listOf(
        "Hey look it's us",
        "In touch with ourselves",
        "We're just a touch away",
        "You complete me",
        "Better together"
    )

    /**
     * Returns null only when no partners are stored.
     */
    suspend fun getActivePartner(): Partner? {
        val partners = partnerDao.findAll()
        return partners.firstOrNull { it.isActive } ?: partners.firstOrNull()
    }

    fun loadBondedPartners() = partnerDao.loadPartnersWithStatus(BondStatus.BONDED)

    fun partnerFlowByBondId(bondId: String) = partnerDao.partnerFlowByBondId(bondId)

    suspend fun getPartners(): List<Partner> = partnerDao.findAll()

    /**
     * Returns at once; a failure is only logged. All active flags are updated in one DAO call that
     * takes the chosen bondId.
     */
    fun updateActivePartner(activePartnerBondId: String) {
        coroutineScope.launch {
            try {
                partnerDao.updateAllActiveStatus(activePartnerBondId)
                Timber.d("Changed to partner with bondId: $activePartnerBondId")
            } catch (e: Throwable) {
                Timber.e(e, "active partner failed, ")
            }
        }
    }

    /**
     * 0L means connected. Example: updateUserInfo(0L) sends UserInfoRequest(true); any other value
     * sends false.
     */
    fun updateUserInfo(isConnected: Long) {
        coroutineScope.launch {
            UpdateUserInfoAction(isConnected)(this)
        }
    }

    /**
     * The createBond request is sent even when the email is already stored locally, and API errors
     * reach the caller. If the response has no bond with the lowercased email, first throws
     * NoSuchElementException. Because the settings update is launched inside coroutineScope, the
     * function returns true only after that update has finished.
     */
    suspend fun createBond(
        partnerEmail: String,
        partnerSettings: PartnerSettings
    ): Boolean = coroutineScope {
        val lowercaseEmail = partnerEmail.lowercase()
        val bondsResponse = apiService.createBond(CreateBondRequest(lowercaseEmail))
        // check if exist by email
        if (partnerDao.findPartnerByEmail(lowercaseEmail) == null) {
            val apiPartner = bondsResponse.bonds.first { it.email == lowercaseEmail }
            // Only a BONDED response carries a profile that is mapped; any other status gets an
            // empty UserProfile.
            val partnerProfile = when (apiPartner.status) {
                BondStatus.BONDED -> UserProfileMapper.toUserProfile(apiPartner.profile)
                else -> UserProfile()
            }

            val partnerBondInfo =
                BondInfo(
                    DashboardMessageMapper.toDashboardMessageInfo(apiPartner.dashboardMessageInfo),
                    partnerSettings
                )
            val newPartner =
                Partner(
                    invitationStatus = apiPartner.status,
                    invitationDate = apiPartner.invitationDate,
                    email = lowercaseEmail,
                    bondId = apiPartner.bondId,
                    encounterInfo = EncounterInfoMapper.toEncounterInfo(
                        apiPartner.encounterInfo
                    ),
                    userProfile = partnerProfile,
                    firebaseId = apiPartner.firebaseId,
                    bondInfo = partnerBondInfo
                )
            partnerDao.insertUser(newPartner)
            launch {
                updatePartnerSettings(
                    apiPartner.bondId,
                    partnerSettings.bondColor,
                    partnerSettings.bondIcon
                )
            }
            true
        } else {
            Timber.e("Trying to add already existing user!")
            false
        }
    }

    private suspend fun partnersFlowTransform(
        collector: FlowCollector<List<Partner>>,
        user: User
    ) {
        collector.emitAll(partnerDao.loadPartnersFlow())
    }

    /**
     * Both dates are compared with the current time. Example with now = 1000: a local date of 2000
     * and a network date of 3000 shows the updated notification. A local date of 500 (or null) and
     * a network date of 3000 shows the new-encounter notification. A local date of null and a
     * network date of 500 shows nothing. Either notification also records the bond as
     * network-modified.
     */
    private fun checkEncounterDateUpdated(networkPartner: Partner, localPartner: Partner) {
        val localVal = localPartner.encounterInfo?.encounterDate
        val networkVal = networkPartner.encounterInfo?.encounterDate
        val checkExistingInvalidEncounter = localVal != null && localVal.time > Instant.now().toEpochMilli()
        val checkNetworkInvalidEncounter = networkVal != null && networkVal.time > Instant.now().toEpochMilli()

        if (checkExistingInvalidEncounter && networkVal != localVal) { // this checks if  encounter date has changed completely. even checks if it has gone to null.
            notificationHelper.showUpdatedEncounterNotification(networkPartner.userProfile.name)
            bondAppPrefs.encounters.addNetworkModified(networkPartner.bondId)
        } else if (!checkExistingInvalidEncounter && checkNetworkInvalidEncounter) { // shows up a new encounter recorded notification when there was no
            notificationHelper.showNewEncounterNotification(networkPartner.userProfile.name)
            bondAppPrefs.encounters.addNetworkModified(networkPartner.bondId)
        }
    }

    /**
     * The server gets the date after DateUtils.converTimeMillistToUnix. If that call fails, the
     * exception propagates and nothing is stored locally. On success the bond is marked as locally
     * modified, and the stored Date is returned.
     */
    suspend fun setEncounterDate(
        bondId: String,
        encounterDateTimestamp: Long,
        encounterDateModifiedTimestamp: Long
    ): Date =
        withContext(ioDispatcher) {
            apiService.updatePartnerEncounterDate(
                bondId, EncounterDateRequest(DateUtils.converTimeMillistToUnix(encounterDateTimestamp))
            )
            val encounterDate = Date(encounterDateTimestamp)
            partnerDao.updateEncounterDate(bondId, encounterDate, Date(encounterDateModifiedTimestamp))
            val encounters = bondAppPrefs.encounters
            encounters.addLocalModified(bondId)
            // a cleared date also clears the encounter animation timer
            if (encounterDate.time == 0L)
                encounters.encounterLastAnimationTimestamp.remove(bondId)
            encounterDate
        }

    /**
     * The delete is launched and not awaited, so the caller resumes before partners are removed.
     */
    suspend fun deleteAll() {
        coroutineScope.launch {
            partnerDao.delete()
        }
    }

    /**
     * Emits the first partner of each list. A null list throws NullPointerException, and an empty
     * list throws IndexOutOfBoundsException.
     */
    class MappedBondFlow(private val unsafeTransform: Flow<List<Partner>?>) :
        Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            unsafeTransform.collect(FirstElementMapCollector(collector))
        }
    }

    class FirstElementMapCollector(private val collector: FlowCollector<Partner>) :
        FlowCollector<List<Partner>?> {
        override suspend fun emit(value: List<Partner>?) {
            collector.emit(value!![0])
        }
    }

    /**
     * Wraps FirstActiveBondCollector, so each list emits its active partner or, failing that, its
     * last one.
     */
    class FirstActiveBondFlow(private val unsafeTransform: Flow<List<Partner>?>) :
        Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            unsafeTransform.collect(FirstActiveBondCollector(collector))
        }
    }

    /**
     * Unlike the analytics pipeline in init, every partner is mapped, whatever its status. A null
     * list throws at value!!.
     */
    class ContactListFlow(private val unsafeTransform: Flow<List<Partner>?>) :
        Flow<List<ProfilePartner>> {
        override suspend fun collect(collector: FlowCollector<List<ProfilePartner>>) {
            unsafeTransform.collect(ContactListCollector(collector))
        }

        class ContactListCollector(
            private val collector: FlowCollector<List<ProfilePartner>>,
        ) :
            FlowCollector<List<Partner>?> {
            override suspend fun emit(value: List<Partner>?) {
                collector.emit(value!!.map { ProfilePartner(it.userProfile.name, it.firebaseId ?: "") })
            }
        }
    }

    class FirstActiveBondCollector(
        private val collector: FlowCollector<Partner>,
    ) :
        FlowCollector<List<Partner>?> {
        /**
         * The first active partner wins. A null list throws at value!!, and an empty list makes
         * last() throw NoSuchElementException.
         */
        override suspend fun emit(value: List<Partner>?) {
            // Falls back to another partner of the list when none is active
            collector.emit(value?.find { item -> item.isActive } ?: value!!.last())
        }
    }

    /**
     * invoke suspends until the ack attempt ends, because ackPendingTouchMessagesAsync joins its
     * launch.
     */
    inner class AckPendingMessagesAction(
        private val partnerInfo: BondInfoResponse,
        private val pendingReceivedMessages: List<ReceivedMessage>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            ackPendingTouchMessagesAsync(partnerInfo.bondId, pendingReceivedMessages)
        }
    }

    /**
     * Can throw IllegalStateException when no Firebase user is signed in, as saveReceivedMessages
     * does.
     */
    inner class SaveReceivedMessagesAction(
        private val partnerInfo: BondInfoResponse,
        private val pendingReceivedMessages: List<ReceivedMessage>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            saveReceivedMessages(partnerInfo.bondId, pendingReceivedMessages)
        }
    }

    /**
     * Partners the server reports online are stored as 0L and the rest as -1L, the same convention
     * as updateUserInfo. A failure halfway through the loop keeps the rows already updated, and it
     * is only logged.
     */
    inner class UpdateUserInfoAction(private val isConnected: Long) {
        suspend operator fun invoke(scope: CoroutineScope) {
            try {
                UserInfoRequest(isConnected == 0L).let { userInfoRequest ->
                    apiService.updateUserInfo(userInfoRequest).partners.forEach {
                        partnerDao.updateConnectedStatus(it.bondId, if (it.online) 0L else -1L)
                    }
                }
            } catch (e: Throwable) { Timber.e(e, "User Info update failed ${e.message}") }
        }
    }

    /**
     * Only partners whose isActive is false pass; active ones are dropped.
     */
    class ActiveBondFilterFlow(private val source: Flow<Partner>) : Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            source.collect(ActiveBondFilterCollector(collector))
        }

        class ActiveBondFilterCollector(private val downstream: FlowCollector<Partner>) :
            FlowCollector<Partner> {
            override suspend fun emit(value: Partner) {
                if (!value.isActive) downstream.emit(value)
            }

        }

    }

    /**
     * Only lists with exactly one partner pass; empty lists and longer lists are dropped.
     */
    class BondListFilterFlow(private val source: Flow<List<Partner>>) : Flow<List<Partner>> {
        override suspend fun collect(collector: FlowCollector<List<Partner>>) {
            source.collect(BondListFilterCollector(collector))
        }

        class BondListFilterCollector(private val downstream: FlowCollector<List<Partner>>) :
            FlowCollector<List<Partner>> {
            override suspend fun emit(value: List<Partner>) {
                if (value.size == 1) downstream.emit(value)
            }

        }

    }
}
