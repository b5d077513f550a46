/*
 * Turns bracelet events from BondManagerListener into changes on a BleBondClient. One-off events
 * are emitted on client._eventFlow from coroutines launched in client.coroutineScope. Lasting
 * status, such as connection, touching, busy, battery and firmware update, is folded into
 * client._stateFlow through atomic update calls. Some callbacks also write prefs or send commands
 * back through client.bleBondManager using client.bondGatt. Because emits are launched and not
 * awaited, a state change or prefs write made in the same callback can land before the matching
 * event reaches collectors.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps no state of its own; every change goes to the client passed in.
 */
class SolveRaCallbacks(private val client: BleBondClient) : BondManagerListener {

    override fun onConnectionError() {
        Timber.e("onConnectionError")
        // The event is launched, not awaited, so unpair() below can run before it is emitted.
        client.coroutineScope.launch {
            client._eventFlow.emit(OnConnectionError)
        }
        client.unpair()
    }

    /**
     * Only the state moves to OOBE; no event is emitted, so only state collectors see it.
     */
    override fun onAuidError() {
        client._stateFlow.update {
            it.copy(connectionState = ConnectionState.OOBE)
        }
    }

    override fun onWaitingTouch(waitingTouch: Boolean) {
        client._stateFlow.update {
            it.copy(waitingTouch = waitingTouch)
        }
    }

    override fun onDevicePaired() {
        Timber.d("onDevicePaired!")
        // Saves the device only when no generation is stored or the client does not report itself
        // paired; if getGattDevice or bleBondManager is null, the save is skipped with no error.
        if (client.bleBondPrefs.solveRaDeviceType == null || !client.isPaired()) {
            client.getGattDevice()?.let { device ->
                client.bleBondManager?.let { bleBondManager ->
                    //First time pairing: save device address
                    client.setDevicePaired(device.address, bleBondManager.solveRaDeviceType)
                }
            }
        }

        // Set inside update so the check and the switch to CONNECTED happen in one atomic step;
        // update may rerun the lambda under contention, and the value from the last run is kept.
        var shouldInitializeNewUserData = false
        client._stateFlow.update {
            shouldInitializeNewUserData = it.connectionState != ConnectionState.CONNECTED
            it.copy(connectionState = ConnectionState.CONNECTED)
        }

        // User data is pushed only on the move into CONNECTED: from DISCONNECTED the flag is true
        // and all four updates run, but a repeated pair callback while CONNECTED leaves it false
        // and sends nothing.
        if (shouldInitializeNewUserData) {
            client.updateTouchColor()
            client.updateTouchVibration()
            client.updatePartnersBraceletMenu()
            client.updateSelectedPartner()
        }
    }

    override fun onUserSelected(menuIndex: ThresholdLevel) {
        client.coroutineScope.launch {
            client._eventFlow.emit(MenuIndexSelectedEvent(menuIndex))
        }
        // The prefs write happens at once, while the event is only launched.
        client.bleBondPrefs.savedUserIndex = menuIndex.value
    }

    override fun onUserSelectionMenuActivated() {
        client.coroutineScope.launch {
            client._eventFlow.emit(MenuActivatedEvent)
        }
    }

    override fun onTouchPosition(fingers: Int, position1: Int, position2: Int) {
        client.coroutineScope.launch {
            client._eventFlow.emit(FactoryTouchPositionsEvent(fingers, position1, position2))
        }
    }

    /**
     * The message list and menu index are passed to the event unchanged.
     */
    override fun onTouchReceivedFromBracelet(messages: List<Long>, menuIndex: ThresholdLevel) {
        client.coroutineScope.launch {
            client._eventFlow.emit(TouchReceivedEvent(messages, menuIndex))
        }
    }

    override fun onDoubleTap() {
        client.coroutineScope.launch {
            client._eventFlow.emit(OnDoubleTapEvent)
        }
    }

    override fun onBatterySettingsRead(
        lowThresholdValue: Int,
        lowThresholdColor: Int,
        criticalThresholdValue: Int,
        criticalThresholdColor: Int
    ) {
        client.coroutineScope.launch {
            client._eventFlow.emit(
                OnBatterySettingsRead(lowThresholdValue, lowThresholdColor, criticalThresholdValue, criticalThresholdColor)
            )
        }
    }

    /**
     * Every battery reading also serves as a heartbeat event; the level itself goes only into
     * state, not into the event.
     */
    override fun onBatteryValueChanged(value: Int) {
        client.coroutineScope.launch {
            client._eventFlow.emit(OnBraceletHeartbeat)
        }
        client._stateFlow.update {
            it.copy(batteryInfo = it.batteryInfo.copy(batteryLevel = value))
        }
    }

    override fun onBatteryLowLevelChanged(lowLevel: Boolean) {
        client._stateFlow.update {
            it.copy(batteryInfo = it.batteryInfo.copy(isBatteryLow = lowLevel))
        }
    }

    override fun onLotNumberRead(lotNumber: String) {
        client.coroutineScope.launch {
            client._eventFlow.emit(LotNumberReadEvent(lotNumber))
        }
    }

    override fun onDeviceNumberRead(deviceNumber: String) {
        client.coroutineScope.launch {
            client._eventFlow.emit(OnDeviceNumberRead(deviceNumber))
        }
    }

    override fun onConfigurationRead(value: ConfigValue) {
        client.coroutineScope.launch {
            client._eventFlow.emit(ConfigurationReadEvent(value))
        }
    }

    override fun onHealthStatsRead(numOfDeviceRestarts: Int, restartReason: String) {
        client.coroutineScope.launch {
            client._eventFlow.emit(HealthStatsReadEvent(numOfDeviceRestarts, restartReason))
        }
    }

    override fun onFlashStatsRead(
        factoryDataWrites: Int,
        settingsDataWrites: Int,
        statusDataWrites: Int
    ) {
        client.coroutineScope.launch {
            client._eventFlow.emit(FlashStatsReadEvent(factoryDataWrites, settingsDataWrites, statusDataWrites))
        }
    }

    /**
     * Only logged; no event or state carries these counts.
     */
    override fun onMessageStatsRead(recordedTouches: Int, playedTouches: Int) {
        Timber.d(
            "onMessageStatsRead: Recorded touches=$recordedTouches, Played touches=$playedTouches"
        )
    }

    override fun onFirmwareVersionRead(fwVersion: String) {
        // Prefs are written at once; the event is emitted later in the launched coroutine.
        client.bleBondPrefs.lastKnownFirmwareVersion = fwVersion
        client.coroutineScope.launch {
            client._eventFlow.emit(FirmwareVersionReadEvent(fwVersion))
        }
    }

    /**
     * State is updated for every status; only FIRMWARE_UPDATE_NEEDED also logs both versions.
     */
    override fun onFirmwareUpdateStatus(updateStatus: FirmwareUpdateState) {
        if (updateStatus == FirmwareUpdateState.FIRMWARE_UPDATE_NEEDED) {
            Timber.i(
                "Needs update, Current firmware version: ${client.bleBondManager?.firmwareVersion} supported version: ${client.bleBondManager?.supportedFirmwareVersion}"
            )
        }
        client._stateFlow.update {
            it.copy(firmwareUpdate = updateStatus)
        }
    }

    override fun onDfuCommandSend(hasError: Boolean) {
        client.coroutineScope.launch {
            client._eventFlow.emit(OnDfuCommandSent(hasError))
        }
    }

    /**
     * onTouching and onReleasing only flip isTouching in state and emit no event.
     */
    override fun onTouching() {
        client._stateFlow.update {
            it.copy(isTouching = true)
        }
    }

    override fun onReleasing() {
        client._stateFlow.update {
            it.copy(isTouching = false)
        }
    }

    override fun onBusyChanged(busy: Boolean) {
        client._stateFlow.update {
            it.copy(isBusy = busy)
        }
    }

    override fun onChargingChanged(charging: Boolean) {
        client._stateFlow.update {
            it.copy(batteryInfo = it.batteryInfo.copy(isCharging = charging))
        }
    }

    /**
     * When the bracelet reports a level or balance that differs from the user's saved values, the
     * saved values are written back, so the saved settings win. For example, saved 3/0 and
     * reported 2/0 leads to setTouchVibration(3, 0). Nothing is sent if bondGatt or bleBondManager
     * is null.
     */
    override fun onVibrationReceived(level: Int, balance: Int) {
        if (client.userBraceletData.vibration != level || client.userBraceletData.vibrationBalanceLevel != balance) {
            client.bondGatt?.let {
                client.bleBondManager?.setTouchVibration(
                    gatt = it,
                    vibration = client.userBraceletData.vibration,
                    balance = client.userBraceletData.vibrationBalanceLevel
                )
            }
        }
    }

    /**
     * Success and failure each emit an event carrying the same message object.
     */
    override fun onSendMessage(message: BleMessage) {
        client.coroutineScope.launch {
            client._eventFlow.emit(SendMessageSuccessEvent(message))
        }
    }

    override fun onSendMessageFailed(message: BleMessage) {
        client.coroutineScope.launch {
            client._eventFlow.emit(SendMessageFailedEvent(message))
        }
    }

    /**
     * Unpairs 3000 ms after the reset command is sent; if handler is null, nothing is scheduled
     * and the client stays paired.
     */
    override fun onResetUserDatabaseSent() {
        client.handler?.postDelayed({ client.unpair() }, 3000)
    }
}
