package com.quabenor.solvera.repository

import com.quabenor.solvera.bondcommon.helpers.ProfilePartner
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.ReceivedMessage
import bond.BondInfoResponse
import app.user.UserInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BondRepository {
    class MappedBondFlow(private val unsafeTransform: Flow<List<Partner>?>) :
        Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            unsafeTransform.collect(FirstElementMapCollector(collector))
        }
    }

    class FirstElementMapCollector(private val collector: FlowCollector<Partner>) :
        FlowCollector<List<Partner>?> {
        override suspend fun emit(it: List<Partner>?) {
            // Emits only the first partner of each list; a null list throws NullPointerException
            // and an empty one IndexOutOfBoundsException, ending the collection.
            collector.emit(it!![0])
        }
    }

    class FirstActiveBondFlow(private val unsafeTransform: Flow<List<Partner>?>) :
        Flow<Partner> {
        override suspend fun collect(collector: FlowCollector<Partner>) {
            unsafeTransform.collect(FirstActiveBondCollector(collector))
        }
    }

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
                // A partner without a firebaseId is listed with an empty string rather than
                // dropped; a null list throws.
                collector.emit(value!!.map { ProfilePartner(it.userProfile.name, it.firebaseId ?: "") })
            }
        }
    }

    class FirstActiveBondCollector(
        private val collector: FlowCollector<Partner>,
    ) :
        FlowCollector<List<Partner>?> {
        /**
         * The first active partner wins. A null list throws at it!!, and an empty list makes
         * last() throw NoSuchElementException.
         */
        override suspend fun emit(it: List<Partner>?) {
            // Falls back to another partner of the list when none is active
            collector.emit(it?.find { item -> item.isActive } ?: it!!.last())
        }
    }

    /**
     * Inner so the action can call the repository's own members.
     */
    inner class AckPendingMessagesAction(
        private val partnerInfo: BondInfoResponse,
        private val pendingReceivedMessages: List<ReceivedMessage>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            ackPendingTouchMessagesAsync(partnerInfo.bondId, pendingReceivedMessages)
        }
    }

    inner class SaveReceivedMessagesAction(
        private val partnerInfo: BondInfoResponse,
        private val pendingReceivedMessages: List<ReceivedMessage>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            saveReceivedMessages(partnerInfo.bondId, pendingReceivedMessages)
        }
    }

    inner class UpdateUserInfoAction(private val isConnected: Long) {
        suspend operator fun invoke(scope: CoroutineScope) {
            try {
                // Both directions use 0L for connected: the request flag is true when isConnected
                // is 0L, and online partners are stored as 0L, offline as -1L.
                UserInfoRequest(isConnected == 0L).let { userInfoRequest ->
                    apiService.updateUserInfo(userInfoRequest).partners.forEach {
                        partnerDao.updateConnectedStatus(it.bondId, if (it.online) 0L else -1L)
                    }
                }
            } catch (e: Throwable) { Timber.e(e, "User Info update failed ${e.message}") }
        }
    }
}
