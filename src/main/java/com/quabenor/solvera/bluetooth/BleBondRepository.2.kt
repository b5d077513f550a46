package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.ConfigurationReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.FactoryTouchPositionsEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersionReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FlashStatsReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.HealthStatsReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.LotNumberReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MenuActivatedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MenuIndexSelectedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.OnBatterySettingsRead
import com.quabenor.solvera.bondtouchble.bluetooth.OnBraceletHeartbeat
import com.quabenor.solvera.bondtouchble.bluetooth.OnConnectionError
import com.quabenor.solvera.bondtouchble.bluetooth.OnDeviceNumberRead
import com.quabenor.solvera.bondtouchble.bluetooth.OnDfuCommandSent
import com.quabenor.solvera.bondtouchble.bluetooth.OnDoubleTapEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageFailedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageSuccessEvent
import com.quabenor.solvera.bondtouchble.bluetooth.TouchReceivedEvent
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.MessageGeneration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import timber.log.Timber

class BleBondRepository {

    /**
     * The OOBE filter runs after the distinct check, so a sequence like CONNECTED, OOBE, CONNECTED
     * reaches the collector as CONNECTED twice. This call suspends for as long as the state flow
     * keeps emitting.
     */
    private suspend fun observeConnectionState() = bleBondClient.stateFlow
        .distinctUntilChangedBy { it.connectionState }
        .filter { it.connectionState != ConnectionState.OOBE }
        .collect(ConnectionStateCollector())

    /**
     * Fires only when batteryInfo itself changes. Changes to other state fields do not repeat the
     * battery callback.
     */
    private suspend fun observeBatteryInfo() = bleBondClient.stateFlow
        .distinctUntilChangedBy { it.batteryInfo }
        .collect(BatteryInfoCollector())

    inner class BatteryInfoCollector : FlowCollector<BondBleState> {
        override suspend fun emit(state: BondBleState) {
            onBatteryLevelChanged(state.batteryInfo)
        }
    }

    inner class ConnectionStateCollector : FlowCollector<BondBleState> {
        override suspend fun emit(state: BondBleState) {
            // Notifications are refreshed on every distinct connection state, not just on connect
            // and disconnect.
            updateForegroundNotification()
            updateLowBatteryNotification()

            // Every non-OOBE state other than CONNECTED, including transitional ones, clears the
            // connected flag.
            userInfoHelper.setIsBleConnected(state.connectionState == ConnectionState.CONNECTED)

            if (state.connectionState == ConnectionState.DISCONNECTED) {
                // Pending resends are cleared only on DISCONNECTED, not on the other non-connected
                // states.
                messageRepository.cleanupResending()
            }
        }
    }

    private suspend fun sendMessageCoroutine(message: ReceivedMessage, replyEnabled: Boolean) {
        // A pattern made only of nulls counts as empty. This guard and the ones below return
        // without touching the message status, so a rejected message keeps whatever status it
        // already had.
        if (message.content.pattern.filterNotNull().isEmpty()) {
            Timber.wtf("patternToPlay is null!")
            return
        }

        val bondId = message.bondId
        if (bondId.isBlank()) {
            Timber.wtf("bondId is blank!")
            return
        }

        val messageId = message.id
        if (messageId == null) {
            Timber.wtf("messageId is null!")
            return
        }

        val menuIndex = getBraceletMenuIndex(bondId = bondId)
        if (menuIndex == null) {
            Timber.wtf("menuIndex is null for bondId: $bondId!")
            return
        }

        val messageColor = getPartnerColorFromBondId(bondId = bondId)
        if (messageColor == null) {
            Timber.wtf("messageColor is null for bondId: $bondId!")
            return
        }

        val meaningId = message.meaningId
        // Without a meaning, both colors are the partner's color, so the bracelet shows a single
        // color.
        val (firstColor, secondColor) = if (meaningId == null) {
            // Use single color for the message
            Pair(messageColor, messageColor)
        } else {
            val today = meaningRepository.getMeaningById(id = meaningId)

            val firstColor = today?.startColor ?: messageColor
            // The two fallbacks differ. A missing start color falls back to the partner's color,
            // but a missing end color falls back to userColor.
            val secondColor = today?.endColor ?: userColor

            Pair(firstColor, secondColor)
        }

        // replyEnabled is passed on as isMenuUpdateOnly.
        val messageSent = sendMessageToBracelet(
            receivedMessage = message,
            firstColor = firstColor,
            secondColor = secondColor,
            menuIndex = menuIndex,
            isMenuUpdateOnly = replyEnabled,
        )

        // Only a false result counts as failure (status -1). Any other result marks the message as
        // playing with status 1.
        if (messageSent == false) {
            messageRepository.updateReceivedMessageStatusAsync(receivedMessageId = message.id, status = -1)
        } else {
            messageRepository.updateReceivedMessageStatusAndMarkPlayingAsync(receivedMessageId = messageId, status = 1)
        }
    }

    inner class BraceletEventCollector : FlowCollector<BondBleEvent> {
        override suspend fun emit(event: BondBleEvent) {
            when (event) {
                is SendMessageSuccessEvent -> messageRepository.markAsPlayedAsync(messageId = event.message.id)
                is SendMessageFailedEvent -> messageRepository.markAsPlayingFailedAsync(messageId = event.message.id)
                is TouchReceivedEvent -> {

                    // If the device type is unknown, the touch is treated as SECOND generation.
                    val incomingGeneration = bleBondPrefs.solveRaDeviceType?.toGeneration() ?: MessageGeneration.SECOND

                    // In tutorial mode, touches go only to the tutorial repository and never reach
                    // a partner. The timestamp is taken when the event arrives.
                    if (isTutorialModeEnabled) {
                        tutorialMessageRepository.onTutorialMessage(
                            touchDurations = event.durations,
                            timestamp = DateUtils.getUnixTimestamp(),
                            generation = incomingGeneration,
                            bondMenuIndex = event.index,
                        )
                    } else {
                        val bondId = getBondIdFromMenuIndex(menuIndex = event.index)
                        if (bondId.isNullOrEmpty()) {
                            Timber.e("onTouchReceivedFromBracelet, cannot get bondId...")
                            // This ends handling of this one event only. The collector goes on
                            // receiving later events.
                            return
                        }

                        // If no partner is found for the bond, the touch is dropped without a log.
                        bondRepository.getPartnerByBondId(bondId)?.let { partner ->
                            messageRepository.onTouchMessageFromBracelet(
                                partner = partner,
                                touchDurations = event.durations,
                                generation = incomingGeneration,
                            )
                        }
                    }
                }

                is OnBatterySettingsRead -> {
                    // Analytics is called only when a value differs from the cached copy. The
                    // cache is written after the call, so if the call throws, the same values are
                    // sent again on the next read.
                    if (
                        (event.lowThresholdValue != analyticsBtmData.btmLowThresholdValue) ||
                        (event.lowThresholdColor != analyticsBtmData.btmLowThresholdColor) ||
                        (event.criticalThresholdValue != analyticsBtmData.btmCriticalThresholdValue) ||
                        (event.criticalThresholdColor != analyticsBtmData.btmCriticalThresholdColor)
                    ) {
                        bondAnalytics.updateBtmBatterySettings(
                            btmLowThreshold = event.lowThresholdValue,
                            btmLowThresholdColor = event.lowThresholdColor,
                            btmCriticalThreshold = event.criticalThresholdValue,
                            btmCriticalThresholdColor = event.criticalThresholdColor,
                        )
                        analyticsBtmData.btmLowThresholdValue = event.lowThresholdValue
                        analyticsBtmData.btmLowThresholdColor = event.lowThresholdColor
                        analyticsBtmData.btmCriticalThresholdValue = event.criticalThresholdValue
                        analyticsBtmData.btmCriticalThresholdColor = event.criticalThresholdColor
                    }
                }

                // A heartbeat sets the connected flag directly. This can happen while the state
                // flow is still reporting a non-connected state.
                OnBraceletHeartbeat -> {
                    userInfoHelper.setIsBleConnected(true)
                }

                is OnDeviceNumberRead -> {
                    if (event.deviceNumber != analyticsBtmData.deviceId) {
                        bondAnalytics.updateBtmDeviceNumber(deviceNumber = event.deviceNumber)
                        analyticsBtmData.deviceId = event.deviceNumber
                    }
                }

                is FirmwareVersionReadEvent -> {
                    if (event.fwVersion != analyticsBtmData.fwVersion) {
                        bondAnalytics.updateBtmFirmwareVersion(firmwareVersion = event.fwVersion)
                        analyticsBtmData.fwVersion = event.fwVersion
                    }
                }

                is FlashStatsReadEvent -> {
                    if ((event.factoryDataWrites != analyticsBtmData.btmFactoryFlashes) ||
                        (event.settingsDataWrites != analyticsBtmData.btmSettingsFlashes) ||
                        (event.statusDataWrites != analyticsBtmData.btmStatusFlashes)
                    ) {
                        bondAnalytics.updateBtmFlashStats(
                            factoryDataWrites = event.factoryDataWrites,
                            settingsDataWrites = event.settingsDataWrites,
                            statusDataWrites = event.statusDataWrites,
                        )
                        analyticsBtmData.btmFactoryFlashes = event.factoryDataWrites
                        analyticsBtmData.btmSettingsFlashes = event.settingsDataWrites
                        analyticsBtmData.btmStatusFlashes = event.statusDataWrites
                    }
                }

                is HealthStatsReadEvent -> {
                    if ((event.numOfDeviceRestarts != analyticsBtmData.btmRestarts) ||
                        (event.restartReason != analyticsBtmData.btmRestartReason)
                    ) {
                        bondAnalytics.updateBtmHealthStats(
                            numOfDeviceRestarts = event.numOfDeviceRestarts,
                            restartReason = event.restartReason,
                        )
                        analyticsBtmData.btmRestarts = event.numOfDeviceRestarts
                        analyticsBtmData.btmRestartReason = event.restartReason
                    }
                }

                is LotNumberReadEvent -> {
                    if (event.lotNumber != analyticsBtmData.lotNumber) {
                        bondAnalytics.updateBtmLotNumber(lotNumber = event.lotNumber)
                        analyticsBtmData.lotNumber = event.lotNumber
                    }
                }

                // These events are listed as explicit no-ops rather than caught by an else branch,
                // so every event type is named in this when.
                MenuActivatedEvent,
                is MenuIndexSelectedEvent,
                -> {
                }

                OnDoubleTapEvent -> {
                    // Double taps are handled only in tutorial mode, where they start a single
                    // breathe.
                    if (isTutorialModeEnabled) bleBondClient.startSingleBreathe()
                }

                OnConnectionError,
                is OnDfuCommandSent,
                is FactoryTouchPositionsEvent,
                is ConfigurationReadEvent,
                -> {
                }
            }
        }
    }
}
