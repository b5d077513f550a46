/*
 * Frames a config read as code, a 0 byte, then CONFIG and LENGTH, padded to 20 bytes.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class SystemConfigReadCommand(
    val COMMAND_CODE: Byte,
    val CONFIG: Byte,
    val LENGTH: Byte,
) {
    val values: ByteArray
        get() = byteArrayOf(COMMAND_CODE, 0, CONFIG, LENGTH).copyOf(20)
}
