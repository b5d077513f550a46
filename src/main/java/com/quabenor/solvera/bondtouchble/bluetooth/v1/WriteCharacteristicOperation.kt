/*
 * Builds a fixed-size binary command payload in a GATT characteristic and starts writing it to the
 * connected device. Each BaseCommand subclass sets the byte layout: its setValue first fills the
 * characteristic with zeros, then writes each field at a fixed offset, with multi-byte fields in
 * little-endian order as the platform setter writes them. execute runs setValue, logs the payload
 * as hex through log, then passes the characteristic to BluetoothGatt.writeCharacteristic. The
 * returned flag only says whether the write was started, not whether the device accepted it.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import bluetooth.command.CharacteristicCommand
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothStrings
import timber.log.Timber

/**
 * [CharacteristicCommand] that calls [BaseCommand.setValue] on the given [BaseCommand]
 * and writes the resulting payload to the given [BluetoothGattCharacteristic].
 */
class WriteCharacteristicOperation(
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic,
    private val command: BaseCommand,
    override val id: Int = -1
) : CharacteristicCommand() {

    @SuppressLint("MissingPermission")
    override fun execute(): Boolean {
        // This must run before log and the write, because both read the payload that setValue
        // stores in the characteristic.
        command.setValue(characteristic)
        Timber.d(log())
        // A false result means the write was not queued, and execute passes only that flag to its
        // caller.
        val success = gatt.writeCharacteristic(characteristic)
        Timber.d(
            "Write was initiated ${if (success) "successfully" else "unsuccessfully"} " +
                    "to characteristic: ${BluetoothStrings.getShortUuidString(characteristic.uuid)}"
        )
        return success
    }

    override fun log(): String {
        val shortUuidString = BluetoothStrings.getShortUuidString(characteristic.uuid)
        val value = characteristic.value
        // Each byte becomes two lowercase hex digits with no separator, and negative bytes print
        // unsigned, so the bytes 0x26, 0x00, 0xFF give "2600ff".
        return "Writing characteristic $shortUuidString with value: ${value.joinToString("") { "%02x".format(it) }}"
    }

    /**
     * Basic building block of commands; starts every payload as [size] zero bytes.
     */
    abstract class BaseCommand(val command: Int, val count: Int, val size: Int) {
        /**
         * Subclasses call this first, so every byte they do not write stays zero and the payload
         * length always equals size.
         */
        open fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            characteristic.value = ByteArray(size)
            return true
        }
    }
    /**
     * The layout is eight bytes: command as uint16 at offset 0, count as uint16 at 2, and value as
     * uint32 at 4. For command 0x26, count 1 and value 5, the payload is 26 00 01 00 05 00 00 00.
     */
    class ByteValueCommand(command: Int, count: Int, private val value: Int): BaseCommand(command, count,8) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            return true
        }
    }

    /**
     * This uses the same eight-byte layout as ByteValueCommand: uint16 command, uint16 count and
     * uint32 value at offset 4.
     */
    class SingleValueCommand(command: Int, count: Int, private val value: Int): BaseCommand(command, count,8) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            return true
        }
    }

    /**
     * This uses the same eight-byte layout: command and count as uint16 at 0 and 2, and value as
     * uint32 at 4.
     */
    class ShortValueCommand(command: Int, count: Int, private val value: Int): BaseCommand(command, count,8) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            return true
        }
    }

    /**
     * This uses the same eight-byte layout of uint16 command, uint16 count and uint32 value.
     */
    class ValueCommand(command: Int, count: Int, private val value: Int): BaseCommand(command, count,8) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            return true
        }
    }

    /**
     * The layout is sixteen bytes: command and count as uint16 at 0 and 2, cfgArray as uint32 at
     * 4, and value as uint32 at 8, while bytes 12 to 15 stay zero.
     */
    class ConfigCommand(command: Int, count: Int, private val cfgArray: Int, private val value: Int): BaseCommand(command, count,16) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(cfgArray, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 8)
            return true
        }
    }

    /**
     * The payload is sixteen bytes, with value as uint32 at offset 4 and bytes 8 to 15 left zero.
     */
    class LedModeCommand(command: Int, count: Int, private val value: Int): BaseCommand(command, count,16) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 4)
            // This runs after the uint32 write, so it replaces byte 7, the top byte of value. For
            // example, value 0x00000203 ends up as bytes 03 02 00 64.
            characteristic.setValue(100, BluetoothGattCharacteristic.FORMAT_UINT8, 7)
            return true
        }
    }

    /**
     * The payload is sixteen bytes: uint16 command and count, then one byte each for colorArray,
     * modeOfAction, queueMode and vibrate at offsets 4 to 7.
     */
    class LedPatternCommand(command: Int, count: Int, private val colorArray: Int, private val modeOfAction: Int, private val queueMode: Int, private val stepActions: Int = -1, private val duration: Int = -1, private val vibrate: Int = 1): BaseCommand(command, count,16) {
        override fun setValue(characteristic: BluetoothGattCharacteristic): Boolean {
            super.setValue(characteristic)
            characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT16, 0)
            characteristic.setValue(count, BluetoothGattCharacteristic.FORMAT_UINT16, 2)
            characteristic.setValue(colorArray, BluetoothGattCharacteristic.FORMAT_UINT8, 4)
            characteristic.setValue(modeOfAction, BluetoothGattCharacteristic.FORMAT_UINT8, 5)
            characteristic.setValue(queueMode, BluetoothGattCharacteristic.FORMAT_UINT8, 6)
            characteristic.setValue(vibrate, BluetoothGattCharacteristic.FORMAT_UINT8, 7)

            // A stepActions of -1, the default, gives the short form, in which bytes 8 to 15 stay
            // zero. Otherwise stepActions and duration are written as uint16 at 8 and 10, and
            // bytes 12 to 15 stay zero.
            if (stepActions != -1) {
                characteristic.setValue(stepActions, BluetoothGattCharacteristic.FORMAT_UINT16, 8)
                characteristic.setValue(duration, BluetoothGattCharacteristic.FORMAT_UINT16, 10)
            }

            return true
        }
    }
}
