package com.quabenor.solvera.repository

import bond.getDashboardMessageInfo
import bond.getEncounterInfo
import bond.getInvitationDate
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.models.BondInfo
import com.quabenor.solvera.models.DashboardMessageMapper
import com.quabenor.solvera.models.EncounterInfoMapper
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.PartnerSettings
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.models.UserProfileMapper
import com.quabenor.solvera.services.workers.TouchMessagesAckWorker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import timber.log.Timber
import bond.BondStatus
import z6.CreateBondRequest
import z6.EncounterDateRequest
import java.util.Date

class BondRepository(
    private val appPrefs: AppPrefs,
    private val pastBondsDao: PastBondsDao,
    private val partnerDao: PartnerDao,
    private val userDao: UserDao,
    private val bondAppPrefs: BondAppPrefs
) {

    private suspend fun ackPendingTouchMessagesAsync(
        receivedMessages: List<ReceivedMessage>,
        bondId: String
    ): Unit = coroutineScope {
        // Only the newest message with a non-null id is acked, since it is picked by content
        // timestamp. An empty list or all-null ids means no request is sent.
        val messageToAck = receivedMessages.filter { it.id != null }
            .maxByOrNull { it.content.timestamp }
        messageToAck?.id?.let { messageId ->
            try {
                apiService.ackLastTouchMessage(bondId, messageId)
            } catch (error: Throwable) {
                // leave the ack to the background worker
                Timber.e(error, "Touch Messages Ack error!")
                // The background worker retries with the same bond and message id, so the failed
                // ack is not lost.
                TouchMessagesAckWorker.startWork(application, bondId, messageId)
            }
        }
    }

    private suspend fun createBond(
        partnerEmail: String,
        partnerSettings: PartnerSettings
    ): Boolean = coroutineScope {
        // The request, the local lookup and the match against the response all use this lowercased
        // form, so differently cased input maps to one partner.
        val lowercaseEmail = partnerEmail.lowercase()
        val bondsResponse = apiService.createBond(CreateBondRequest(lowercaseEmail))
        // check if exist by email
        if (partnerDao.findPartnerByEmail(lowercaseEmail) == null) {
            // first() throws NoSuchElementException if the response holds no bond with this email.
            val apiPartner = bondsResponse.bonds.first { it.email == lowercaseEmail }
            val partnerProfile = when (apiPartner.status) {
                // The API profile is mapped only for BONDED partners; any other status stores an
                // empty UserProfile.
                BondStatus.BONDED -> UserProfileMapper.toUserProfile(apiPartner.profile)
                else -> UserProfile()
            }

            val partnerBondInfo =
                BondInfo(
                    DashboardMessageMapper.toDashboardMessageInfo(getDashboardMessageInfo(apiPartner)),
                    partnerSettings
                )
            val newPartner =
                Partner(
                    status = apiPartner.status,
                    invitationDate = getInvitationDate(apiPartner),
                    email = lowercaseEmail,
                    partnerId = apiPartner.bondId,
                    encounterInfo = EncounterInfoMapper.toEncounterInfo(
                        getEncounterInfo(
                            apiPartner
                        )
                    ),
                    profile = partnerProfile,
                    firebaseId = apiPartner.firebaseId,
                    bondInfo = partnerBondInfo
                )
            partnerDao.insertUser(newPartner)
            // coroutineScope waits for this child, so createBond returns only after the settings
            // update finishes, and a failure there propagates to the caller.
            launch {
                updatePartnerSettings(
                    apiPartner.bondId,
                    partnerSettings.bondColor,
                    partnerSettings.bondIcon
                )
            }
            true
        } else {
            // The createBond request has already been sent at this point, so returning false does
            // not undo it.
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

    private suspend fun setEncounterDate(
        bondId: String,
        encounterDateTimestamp: Long,
        encounterDateModifiedTimestamp: Long
    ): Date = coroutineScope {
        // The server is updated first; if this call throws, the local database and prefs stay
        // unchanged.
        apiService.updatePartnerEncounterDate(
            bondId, EncounterDateRequest(DateUtils.converTimeMillistToUnix(encounterDateTimestamp))
        )
        val newEncounterDate = Date(encounterDateTimestamp)
        val localModifiedDate = Date(encounterDateModifiedTimestamp)
        partnerDao.updateEncounterDate(bondId, newEncounterDate, localModifiedDate)
        val encounters = bondAppPrefs.encounters
        encounters.addLocalModified(bondId)
        // a cleared date also clears the encounter animation timer
        if (newEncounterDate.time == 0L)
            encounters.encounterLastAnimationTimestamp.remove(bondId)
        newEncounterDate
    }

    class ActiveBondFilterFlow(private val source: Flow<Partner>) : Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            source.collect(ActiveBondFilterCollector(collector))
        }

        class ActiveBondFilterCollector(private val downstream: FlowCollector<Partner>) :
            FlowCollector<Partner> {
            override suspend fun emit(value: Partner) {
                // Only partners whose isActive() returns false are passed downstream.
                if (!value.isActive()) downstream.emit(value)
            }

        }

    }

    class BondListFilterFlow(private val source: Flow<List<Partner>>) : Flow<List<Partner>> {
        override suspend fun collect(collector: FlowCollector<List<Partner>>) {
            source.collect(BondListFilterCollector(collector))
        }

        class BondListFilterCollector(private val downstream: FlowCollector<List<Partner>>) :
            FlowCollector<List<Partner>> {
            override suspend fun emit(value: List<Partner>) {
                // Empty lists and lists with more than one partner are dropped.
                if (value.size == 1) downstream.emit(value)
            }

        }

    }

    class FirstElementMapCollector(private val downstream: FlowCollector<Partner>) :
        FlowCollector<List<Partner>> {
        override suspend fun emit(value: List<Partner>) {
            // first() throws NoSuchElementException on an empty list.
            downstream.emit(value.first())
        }
    }

}
