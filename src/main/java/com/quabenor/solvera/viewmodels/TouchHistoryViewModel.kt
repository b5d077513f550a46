/*
 * Builds the touch-history screen state for one partner as a not-bonded, requested or paired
 * state. Setting a bond id selects the partner, and a blank id falls back to the active partner.
 * Refreshing the timestamp limit reloads the history messages. Paired history is joined with the
 * user's colour and the live BLE connection state. Message sends and lookups pass straight through
 * to the BLE and message repositories.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import bond.BondStatus

class TouchHistoryViewModel(
    private val bleBondRepository: BleBondRepository,
    private val messagesRepository: MessagesRepository,
    userRepository: UserRepository,
    private val bondRepository: BondRepository
) : ViewModel() {
    /**
     * A blank value makes partnerFlow follow the active partner. setPartnerBondId replaces it.
     */
    private val partnerBondIdFlow = MutableStateFlow("")
    /**
     * Holds 0 until refreshHistoryLimit runs, and is passed unchanged as the limit to
     * historyMessagesFlow.
     */
    private val historyTimestampLimitFlow = MutableStateFlow(0L)

    private val bondBleIsConnectedFlow: Flow<Boolean> = bleBondRepository.bleStateFlow
        .map { it.connectionState == ConnectionState.CONNECTED }
    private val userColorFlow: Flow<Int> = userRepository.currentUserFlow()
        .filterNotNull()
        .map { it.userProfile.color }

    /**
     * flatMapLatest cancels the previous partner subscription whenever the id changes, so only the
     * latest id's partner is emitted.
     */
    private val partnerFlow: Flow<Partner?> = partnerBondIdFlow.flatMapLatest { id ->
        if (id.isBlank())
            return@flatMapLatest bondRepository.activePartner
        bondRepository.partnerFlowByBondId(id)
    }

    val uiFlow: Flow<NonInstantiableBase> =
        combine(partnerFlow, historyTimestampLimitFlow) { a, b -> Pair(a, b) }
            .flatMapLatest { (partner, limit) ->
                if (partner == null) {
                    // The connection state is read once here, not observed, so this state only
                    // changes when the partner or limit emits again.
                    val data =
                        NotBondedTouchHistoryUiData(connected = bleBondRepository.bleStateFlow.value.connectionState == ConnectionState.CONNECTED)
                    return@flatMapLatest flowOf(data)
                } else if (partner.invitationStatus == BondStatus.REQUESTED) {
                    val data = RequestedTouchHistoryUiData(
                        connected = bleBondRepository.bleStateFlow.value.connectionState == ConnectionState.CONNECTED,
                    )
                    return@flatMapLatest flowOf(data)
                } else {
                    // Any invitation status other than REQUESTED is treated as paired. Each new
                    // message list restarts the colour and connection subscriptions. A change in
                    // either then re-emits with the latest list.
                    messagesRepository.historyMessagesFlow(partner.bondId, limit)
                        .flatMapLatest {
                            userColorFlow.flatMapLatest { userColor ->
                                bondBleIsConnectedFlow.map { partnerIsConnected ->
                                    PairedTouchHistoryUiData(
                                        connected = partnerIsConnected,
                                        userColor = userColor,
                                        partnerColor = partner.color,
                                        messages = it
                                    )
                                }
                            }
                        }
                }
            }

    fun refreshHistoryLimit() {
        historyTimestampLimitFlow.value = DateUtils.getHistoryLimitUnixTimestamp()
    }

    fun sendMessage(sentMessage: SentMessage) {
        bleBondRepository.sendMessage(sentMessage)
    }

    fun sendMessage(receivedMessage: ReceivedMessage) {
        bleBondRepository.sendMessage(receivedMessage)
    }

    suspend fun hasMessagesByPhoneNumbers(): Boolean {
        // Suspends until partnerFlow yields a non-null partner, then checks by that partner's bond
        // id.
        val partner = partnerFlow.filterNotNull().first()
        return messagesRepository.hasMessagesByPhoneNumbers(partner.bondId)
    }

    fun setPartnerBondId(bondId: String) {
        partnerBondIdFlow.value = bondId
    }

    suspend fun getReceivedMessageById(id: String) =
        messagesRepository.getReceivedMessageById(id)

    suspend fun getSentMessageById(id: String) =
        messagesRepository.getSentMessageById(id)
}
