/*
 * Builds a fixed 20-byte command frame: the command byte, a zero, four marker bytes, then zero
 * padding. Each read of values creates a new array.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

private const val SYNC_BYTE = 0x11.toByte()

private const val PROGMEM_BYTE = 0x22.toByte()

private const val MSG_RECEIPT_BYTE = 0x33.toByte()

private const val MSG_FEEDBACK_BYTE = 0x44.toByte()

internal data class DefaultCommand(val command: Byte) {

    // Padded with zeros to a 20-byte message.
    val values: ByteArray
        get() = byteArrayOf(
            command,
            0,
            SYNC_BYTE,
            PROGMEM_BYTE,
            MSG_RECEIPT_BYTE,
            MSG_FEEDBACK_BYTE,
        ).copyOf(20)
}
