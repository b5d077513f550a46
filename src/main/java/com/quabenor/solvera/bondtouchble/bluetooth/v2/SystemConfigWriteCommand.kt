/*
 * Serializes command code, a zero byte, config, length and value, zero-padded or truncated to 20
 * bytes.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

internal data class SystemConfigWriteCommand(val COMMAND_CODE: Byte, val CONFIG: Byte, val LENGTH: Byte, val VALUE: List<Byte>) {
    val values: ByteArray get() = (byteArrayOf(COMMAND_CODE, 0, CONFIG, LENGTH) + VALUE.toByteArray()).copyOf(20)
}
