package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.bondtouchble.bluetooth.UserBraceletData
import com.quabenor.solvera.helpers.BondServiceNotification
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BleBondRepository(
    private val bondRepository: BondRepository
) {

    /**
     * Only a change in colour, vibration or balance level reaches the bracelet, and newer data
     * cancels a send still in progress.
     */
    private suspend fun collectUserBracelet(userFlow: Flow<User>) {
        userFlow.map { user ->
            UserBraceletData(
                user.userProfile.color,
                user.vibration,
                user.vibrationBalanceLevel
            )
        }
            .distinctUntilChanged()
            .collectLatest { onUserBraceletData(it) }
    }

    private suspend fun collectPartners(userFlow: Flow<User>) {
        // Each user emission drops the previous partner subscription and reloads the bonded
        // partners.
        userFlow.flatMapLatest {
            bondRepository.loadBondedPartners()
        }
            .map { bondedPartners ->
                // Threshold levels are numbered from 1 in partner order
                bondedPartners.mapIndexed { index, bondedPartner ->
                    PartnersInfo(
                        bondedPartner.bondId,
                        bondedPartner.color,
                        ThresholdLevel.from(index + 1)
                    )
                }
            }
            .collectLatest { onPartnersChanged(it) }
    }

    private suspend fun collectMessages(messageFlow: Flow<ReceivedMessage>) {

        // Only messages with status 0 are handled, and a newer message cancels handling of the
        // previous one.
        messageFlow
            .filter { it.status == 0 }
            .collectLatest { onMessageReceived(it) }
    }

    private suspend fun collectChatNotifications(notificationFlow: Flow<BondServiceNotification>) {

        // Plain collect handles every notification in order, each finishing before the next
        // starts.
        notificationFlow
            .collect {
                onNewChatNotification(it)
            }
    }

    private suspend fun collectPairedState(stateFlow: Flow<BondBleState>) {
        stateFlow
            .collectLatest { state ->
                Timber.d("State: " + state)
            }

        stateFlow
            .map { it.isPaired() }
            .collect { isPaired ->
                if (isPaired) {
                    startForegroundService()
                }
                // Runs on every state emission, whether paired or not.
                userRepository.updateUserOnServer()
            }
    }
}
