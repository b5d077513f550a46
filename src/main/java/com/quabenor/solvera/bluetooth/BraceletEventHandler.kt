/*
 * Collects bracelet events and dispatches on their type. Message play results mark the message as
 * played or failed. Touches become tutorial messages or messages to a paired partner. Diagnostic
 * events (thresholds, device number, firmware, flash and health stats, lot number) are sent to
 * analytics only when they differ from the values cached in analyticsBtmData, and the cache is
 * then overwritten so that repeats of the same values are not sent again. Standby, ready, error
 * and notification events have empty branches and are dropped.
 */
package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BatteryThresholdEvent
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.BleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.BreatheRequestEvent
import com.quabenor.solvera.bondtouchble.bluetooth.DeviceNumberEvent
import com.quabenor.solvera.bondtouchble.bluetooth.ErrorEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersionEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FlashStatsEvent
import com.quabenor.solvera.bondtouchble.bluetooth.HealthStatsEvent
import com.quabenor.solvera.bondtouchble.bluetooth.LotNumberEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MessagePlayedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MessagePlayingFailedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.NotificationEvent
import com.quabenor.solvera.bondtouchble.bluetooth.PartnerSelectedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.ReadyEvent
import com.quabenor.solvera.bondtouchble.bluetooth.StandbyEvent
import com.quabenor.solvera.bondtouchble.bluetooth.TouchEvent
import com.quabenor.solvera.bondtouchble.bluetooth.WakeUpEvent
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BraceletEventHandler(private val repository: BleBondRepository) : FlowCollector<BleEvent> {
    override suspend fun emit(event: BleEvent) {
        when (event) {
            is MessagePlayedEvent -> {
                repository.messageRepository.markAsPlayedAsync(event.message.id)
            }
            is MessagePlayingFailedEvent -> {
                repository.messageRepository.markAsPlayingFailedAsync(event.message.id)
            }
            is TouchEvent -> {
                // In tutorial mode a touch is stored as a tutorial message, stamped with the
                // current Unix timestamp. The early return skips the partner lookup, so no real
                // message is created.
                if (repository.isTutorialModeEnabled) {
                    val bondGeneration = repository.bleBondPrefs.bondGeneration

                    repository.tutorialMessageRepository.onTutorialMessage(
                        event.durations,
                        DateUtils.getUnixTimestamp(),
                        bondGeneration,
                        event.index
                    )
                    return
                }

                val bondGeneration = repository.bleBondPrefs.bondGeneration
                // The bracelet reports a menu index, which is resolved here to the phone number of
                // the paired user at that position.
                val userPhoneNumber = repository.getPhoneNumberFromMenuIndex(event.index)

                when (userPhoneNumber) {
                    // Both a null and an empty number count as "no partner". The touch is logged
                    // as a warning and discarded rather than sent.
                    null, "" -> {
                        Timber.w("onTouchReceivedFromBracelet, cannot get paired user...")
                        return
                    }
                }

                repository.messageRepository.onTouchMessageFromBracelet(
                    userPhoneNumber,
                    event.durations,
                    bondGeneration
                )
            }
            is BatteryThresholdEvent -> {
                // If any one of the four threshold fields differs from the cache, all four are
                // sent together. For example, a change in only criticalThresholdColor still
                // resends both values and both colours.
                if (event.lowThresholdValue != repository.analyticsBtmData.btmLowThresholdValue ||
                    event.lowThresholdColor != repository.analyticsBtmData.btmLowThresholdColor ||
                    event.criticalThresholdValue != repository.analyticsBtmData.btmCriticalThresholdValue ||
                    event.criticalThresholdColor != repository.analyticsBtmData.btmCriticalThresholdColor
                ) {

                    repository.bondAnalytics.updateBtmBatterySettings(
                        event.lowThresholdValue,
                        event.lowThresholdColor,
                        event.criticalThresholdValue,
                        event.criticalThresholdColor
                    )
                    // The cache is written only after the analytics call returns. If that call
                    // throws, the old values stay cached and the next identical event is sent
                    // again.
                    repository.analyticsBtmData.btmLowThresholdValue = event.lowThresholdValue
                    repository.analyticsBtmData.btmLowThresholdColor = event.lowThresholdColor
                    repository.analyticsBtmData.btmCriticalThresholdValue = event.criticalThresholdValue
                    repository.analyticsBtmData.btmCriticalThresholdColor = event.criticalThresholdColor
                }
            }
            is StandbyEvent -> {
            }
            is ReadyEvent -> {
            }
            is ErrorEvent -> {
            }
            is NotificationEvent -> {
            }
            is BleConnectedEvent -> {
                // This marks the connection as up as soon as the event arrives.
                // ConnectionStateHandler also sets the same flag, from the device state's
                // connection value.
                repository.userInfoHelper.setIsBleConnected(true)
            }

            is DeviceNumberEvent -> {
                // Same pattern as the thresholds: analytics and cache are updated only when the
                // reported number is new.
                if (event.deviceNumber != repository.analyticsBtmData.deviceId) {
                    repository.bondAnalytics.updateBtmDeviceNumber(event.deviceNumber)
                    repository.analyticsBtmData.deviceId = event.deviceNumber
                }
            }
            is FirmwareVersionEvent -> {
                if (event.fwVersion != repository.analyticsBtmData.fwVersion) {
                    repository.bondAnalytics.updateBtmFirmwareVersion(event.fwVersion)
                    repository.analyticsBtmData.fwVersion = event.fwVersion
                }
            }
            is FlashStatsEvent -> {
                // A change in any of the three write counters sends all three counters and
                // refreshes all three cached values.
                if (event.factoryDataWrites != repository.analyticsBtmData.btmFactoryFlashes ||
                    event.settingsDataWrites != repository.analyticsBtmData.btmSettingsFlashes ||
                    event.statusDataWrites != repository.analyticsBtmData.btmStatusFlashes
                ) {
                    repository.bondAnalytics.updateBtmFlashStats(
                        event.factoryDataWrites,
                        event.settingsDataWrites,
                        event.statusDataWrites
                    )
                    repository.analyticsBtmData.btmFactoryFlashes = event.factoryDataWrites
                    repository.analyticsBtmData.btmSettingsFlashes = event.settingsDataWrites
                    repository.analyticsBtmData.btmStatusFlashes = event.statusDataWrites
                }
            }
            is HealthStatsEvent -> {
                // Either a new restart count or a new restart reason triggers a report of both
                // values.
                if (event.numOfDeviceRestarts != repository.analyticsBtmData.btmRestarts ||
                    event.restartReason != repository.analyticsBtmData.btmRestartReason
                ) {
                    repository.bondAnalytics.updateBtmHealthStats(
                        event.numOfDeviceRestarts,
                        event.restartReason
                    )
                    repository.analyticsBtmData.btmRestarts = event.numOfDeviceRestarts
                    repository.analyticsBtmData.btmRestartReason = event.restartReason
                }
            }
            is LotNumberEvent -> {
                if (event.lotNumber != repository.analyticsBtmData.lotNumber) {
                    repository.bondAnalytics.updateBtmLotNumber(event.lotNumber)
                    repository.analyticsBtmData.lotNumber = event.lotNumber
                }
            }
            is WakeUpEvent -> {
                // Unlike the diagnostic events, wake-ups are not compared with a cache, so every
                // wake-up is tracked.
                repository.bondAnalytics.trackWakeUpBracelet()
            }
            is PartnerSelectedEvent -> {
                val userPhoneNumber = repository.getPhoneNumberFromMenuIndex(event.index)

                // Only a null number skips tracking. An empty string is not filtered here, whereas
                // the touch branch does filter it.
                if (userPhoneNumber != null) {
                    repository.bondAnalytics.trackPartnerSelectedOnBracelet(userPhoneNumber)
                }
            }

            is BreatheRequestEvent -> {
                // Breathe requests take effect only in tutorial mode. Outside it they are ignored.
                if (repository.isTutorialModeEnabled) {
                    repository.bleBondClient.startSingleBreathe()
                }
            }
        }
    }
}
