/*
 * Device state ids; ids above 0x7F need toByte, and valueOf returns the first match or null for
 * unknown bytes.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

internal enum class DeviceState(val id: Byte) {
    NO_STATE(0x00.toByte()),
    WAITING_TOKEN(0x82.toByte()),
    WAITING_AUID(0x83.toByte()),
    OOBE(0x84.toByte()),
    CONNECTED(0x85.toByte()),
    MSG(0x86.toByte()),
    FACTORY(0x87.toByte()),
    QUEUE_EXECUTING(0x88.toByte()),
    ;

    companion object {
        fun valueOf(id: Byte): DeviceState? = DeviceState.values().firstOrNull { it.id == id }
    }
}
