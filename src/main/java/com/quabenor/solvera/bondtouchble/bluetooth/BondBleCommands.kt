/*
 * Declares what a per-generation bracelet driver offers: handlers for GATT callbacks passed on
 * from the Bluetooth stack, and commands that act on a connected BluetoothGatt. Most commands
 * default to doing nothing, so an implementation overrides only what its hardware supports. The
 * five callback handlers after onDeviceBonded, readBatteryLevel, startDfuMode and disableColor
 * have no default and must be implemented. The caller passes the connection into every command.
 * SolveRaCallbacks reaches this type as client.bleBondManager to read its version and type
 * properties and to call setTouchVibration.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigProperty
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue
import java.util.UUID

interface BondBleCommands {
    /**
     * Declared var, so any holder of the interface may reassign it, not only the implementation.
     */
    var firmwareVersion: FirmwareVersion
    /**
     * SolveRaCallbacks reads this on first pairing and stores it with the device address.
     */
    val solveRaDeviceType: SolveRaGeneration
    /**
     * Null is allowed; SolveRaCallbacks reads it only inside a log line when an update is reported
     * as needed.
     */
    val supportedFirmwareVersion: FirmwareVersion?

    fun onDeviceBonded(gatt: BluetoothGatt) = Unit

    /**
     * These handlers have no default, so each implementation must decide how to treat every GATT
     * result; status is the GATT status code as received.
     */
    fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic)
    fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int)
    fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int)
    fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int)
    fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int)
    /**
     * Like every member ending in = Unit, this silently does nothing on an implementation that
     * does not override it.
     */
    fun reset() = Unit
    fun setColor(gatt: BluetoothGatt, colorValue: Int) = Unit
    fun setTouchVibration(gatt: BluetoothGatt, vibration: Int, balance: Int) = Unit
    fun setAncsEnabled(gatt: BluetoothGatt, enabled: Boolean) = Unit
    fun updateTouchColor(gatt: BluetoothGatt, color: Int) = Unit
    fun updateTouchVibration(gatt: BluetoothGatt, vibration: Int, balance: Int) = Unit
    fun readBatteryLevel(gatt: BluetoothGatt)
    fun updateSelectedPartner(gatt: BluetoothGatt, index: ThresholdLevel) = Unit
    /**
     * The default does nothing, so on a generation that does not override it the message is
     * dropped without error.
     */
    fun sendMessage(
        gatt: BluetoothGatt,
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        vibration: Int,
        partnerMenuIndex: Int,
        replyEnabled: Boolean,
    ) = Unit

    fun updatePartnersBraceletMenu(gatt: BluetoothGatt, newValue: PartnersMenu) = Unit
    /**
     * Abstract, so every generation must give its own way into firmware update mode.
     */
    fun startDfuMode(gatt: BluetoothGatt)
    fun sendFactoryTestTouchMessage(gatt: BluetoothGatt) = Unit
    fun sendFactoryTestValue(gatt: BluetoothGatt, value: ByteArray) = Unit
    fun sendSingleVibration(gatt: BluetoothGatt, vibrationLevel: Int, balanceLevel: Int) = Unit
    fun sendSingleColorVibration(gatt: BluetoothGatt, vibrationLevel: Int, color: Int) = Unit
    fun startSingleBreathe(gatt: BluetoothGatt, color: Int) = Unit
    fun startInfiniteBreathe(gatt: BluetoothGatt, color: Int, vibrate: Boolean) = Unit
    fun stopInfiniteBreathe(gatt: BluetoothGatt, vibrate: Boolean) = Unit
    fun sendBackgroundVibration(gatt: BluetoothGatt, color: Int) = Unit
    fun sendEncounterBoostMessage(gatt: BluetoothGatt, color: Int) = Unit
    /**
     * One of the few commands with no default, so every implementation must handle it.
     */
    fun disableColor(gatt: BluetoothGatt)
    fun sendReadConfigCommand(gatt: BluetoothGatt, configProp: ConfigProperty) = Unit
    fun activateTutorialDefaultUsers(gatt: BluetoothGatt) = Unit
    fun disableTutorialDefaultUsers(gatt: BluetoothGatt) = Unit
    fun activateTutorialBottomIndicator(gatt: BluetoothGatt, color: Int) = Unit
    fun rebootModule(gatt: BluetoothGatt) = Unit
    fun sendWriteConfigCommand(gatt: BluetoothGatt, configurationValue: ConfigValue) = Unit
    fun sendRainbowMessage(gatt: BluetoothGatt, color: Int) = Unit
    fun sendSetColorHex(gatt: BluetoothGatt, colorValue: Int) = Unit
    fun sendChangeModeCommand(gatt: BluetoothGatt, isNoActionMode: Boolean) = Unit
    fun readConfigurationValue(gatt: BluetoothGatt) = Unit
    /**
     * The list is typed MutableList, so an implementation is free to change the caller's list
     * while sending.
     */
    fun sendBytes(gatt: BluetoothGatt, serviceUUID: UUID, characteristicUUID: UUID, byteArrays: MutableList<ByteArray>) = Unit
    fun resetUserDatabase(gatt: BluetoothGatt) = Unit
}
