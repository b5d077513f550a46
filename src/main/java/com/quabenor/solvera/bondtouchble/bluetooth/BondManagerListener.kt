/*
 * Each of these callbacks must be implemented, because none has a default body. Through them a
 * driver reports connection and identity errors, pairing and menu selection, touches and
 * vibrations, battery and device readings, firmware status, and the outcome of message sends.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue

/**
 * Callbacks from a generation's driver (BondBleCommands) to the client. SolveRaCallbacks turns
 * them into the client's state and events.
 */
interface BondManagerListener {
    fun onConnectionError()
    fun onAuidError()
    fun onWaitingTouch(waitingTouch: Boolean)
    fun onDevicePaired()
    fun onUserSelected(menuIndex: ThresholdLevel)
    fun onUserSelectionMenuActivated()
    fun onTouchPosition(fingers: Int, position1: Int, position2: Int)
    fun onTouchReceivedFromBracelet(messages: List<Long>, menuIndex: ThresholdLevel)
    fun onDoubleTap()
    fun onBatterySettingsRead(
        lowThresholdValue: Int,
        lowThresholdColor: Int,
        criticalThresholdValue: Int,
        criticalThresholdColor: Int
    )
    fun onBatteryValueChanged(value: Int)
    fun onBatteryLowLevelChanged(lowLevel: Boolean)
    fun onLotNumberRead(lotNumber: String)
    fun onDeviceNumberRead(deviceNumber: String)
    fun onConfigurationRead(value: ConfigValue)
    fun onHealthStatsRead(numOfDeviceRestarts: Int, restartReason: String)
    fun onFlashStatsRead(factoryDataWrites: Int, settingsDataWrites: Int, statusDataWrites: Int)
    fun onMessageStatsRead(recordedTouches: Int, playedTouches: Int)
    fun onFirmwareVersionRead(fwVersion: String)
    /**
     * The state is of the kind that FirmwareUpdateChecker.getUpdateStatus derives from the current
     * and the supported firmware version.
     */
    fun onFirmwareUpdateStatus(updateStatus: FirmwareUpdateState)
    fun onDfuCommandSend(hasError: Boolean)
    fun onTouching()
    fun onReleasing()
    fun onBusyChanged(busy: Boolean)
    fun onChargingChanged(charging: Boolean)
    fun onVibrationReceived(level: Int, balance: Int)
    /**
     * onSendMessage and onSendMessageFailed both receive the BleMessage itself, so its id tells
     * which message went out or failed.
     */
    fun onSendMessage(message: BleMessage)
    fun onSendMessageFailed(message: BleMessage)
    fun onResetUserDatabaseSent()
}
