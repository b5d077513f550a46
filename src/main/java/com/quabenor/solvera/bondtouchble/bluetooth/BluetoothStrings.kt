package com.quabenor.solvera.bondtouchble.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import java.util.UUID
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 *
 * Tools for printing data from bluetooth objects.
 *
 */
object BluetoothStrings {

    /**
     * Converts characteristic value from to Hexadecimal string value.
     *
     * @param characteristic
     * @return Hexadecimal string value
     */
    @JvmStatic
    fun getCharacteristicValueHex(characteristic: BluetoothGattCharacteristic): String {
        val byteArrayValue: ByteArray? = characteristic.value
        return getByteArrayValueHex(byteArrayValue)
    }

    /**
     * Converts byte array to Hexadecimal string value.
     *
     * @param byteArrayValue byte array
     * @return Hexadecimal string value
     */
    @JvmStatic
    fun getByteArrayValueHex(byteArrayValue: ByteArray?): String {
        var valueStr = ""

        // A null array yields an empty string, not "null".
        if (null != byteArrayValue) {
            val finalData: ByteString = ByteString.of(*byteArrayValue)
            valueStr = finalData.hex()
        }

        return valueStr
    }


    /**
     * Converts byte array to ByteString value.
     *
     * @param byteArrayValue byte array
     * @return ByteString value
     */
    @JvmStatic
    fun getByteArrayValueByteString(byteArrayValue: ByteArray?): String {
        var valueStr = ""

        // A null array yields an empty string.
        if (null != byteArrayValue) {
            val finalData: ByteString = ByteString.of(*byteArrayValue)
            // ASCII lower case letters are printed upper case
            val upperCaseData = finalData.toByteArray()
            for (index in upperCaseData.indices) {
                val code = upperCaseData[index].toInt()
                // Bytes 97..122 are ASCII 'a'..'z', and subtracting 32 gives the upper case
                // letter, so 'a' (97) becomes 'A' (65). Other bytes, including negative ones, are
                // left unchanged.
                if (code in 97..122) {
                    upperCaseData[index] = (code - 32).toByte()
                }
            }
            valueStr = upperCaseData.toByteString().toString()
        }

        return valueStr
    }

    /**
     * Converts Connection status to string
     *
     * @param status status as int
     * @return string representation of connection status
     */
    @JvmStatic
    fun connectionStatusToString(status: Int): String {
        // Any status not listed is shown as UNKNOWN with its number, so new codes still show up in
        // logs.
        return when (status) {
            0 -> "SUCCESS"

            1 -> "GATT CONN L2C FAILURE"

            8 -> "GATT CONN TIMEOUT"

            19 -> "GATT CONN TERMINATE PEER USER"

            22 -> "GATT CONN TERMINATE LOCAL HOST"

            34 -> "GATT CONN LMP TIMEOUT"

            62 -> "GATT CONN FAIL ESTABLISH"

            256 -> "GATT CONN CANCEL "

            133 -> "GATT ERROR"

            else -> "UNKNOWN ($status)"
        }
    }

    /**
     * Converts Adapter state to string
     *
     * @param adapterState state as int
     * @return string representation of adapter state
     */
    @JvmStatic
    fun adapterStateToString(adapterState: Int): String {
        return when (adapterState) {
            BluetoothAdapter.STATE_OFF -> "OFF"

            BluetoothAdapter.STATE_TURNING_ON -> "TURNING ON"

            BluetoothAdapter.STATE_ON -> "ON"

            BluetoothAdapter.STATE_TURNING_OFF -> "TURNING OFF"

            else -> "UNKNOWN ($adapterState)"
        }
    }

    /**
     * Converts Profile state to string
     *
     * @param profileState state as Int
     * @return string representation of profile state
     */
    @JvmStatic
    fun profileStateToString(profileState: Int): String {
        // Any other value, including an unrecognised one, is reported as DISCONNECTED.
        return when (profileState) {
            BluetoothProfile.STATE_CONNECTING -> "CONNECTING"

            BluetoothProfile.STATE_CONNECTED -> "CONNECTED"

            BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"

            else -> "DISCONNECTED"
        }
    }

    /**
     * Keeps the first 8 characters of the canonical UUID string, so
     * "d3c0ffb1-add3-1d4b-0000-0000b5006bb1" becomes "d3c0ffb1".
     */
    @JvmStatic
    fun getShortUuidString(uuid: UUID): String = uuid.toString().subSequence(0, 8).toString()
}

fun UUID.getShortUuidString(): String = BluetoothStrings.getShortUuidString(this)

fun BluetoothGattCharacteristic.getCharacteristicValueHex(): String = BluetoothStrings.getCharacteristicValueHex(this)

fun ByteArray?.getByteArrayValueHex(): String = BluetoothStrings.getByteArrayValueHex(this)
