/*
 * Charging status bytes; valueOf returns null for unknown bytes, and ERROR matches 0xFF.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

internal enum class ChargingStatus(val value: Byte) {
    NOT_CHARGING(0),
    CHARGING(1),
    FULL_CHARGE(2),
    ERROR(0xff.toByte()),
    ;

    companion object {
        fun valueOf(value: Byte): ChargingStatus? = values().find { it.value == value }
    }
}
