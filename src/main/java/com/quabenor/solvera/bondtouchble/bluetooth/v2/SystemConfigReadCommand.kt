package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class SystemConfigReadCommand(
    val command: Byte,
    val config: Byte,
    val rw: Byte,
) {
    /**
     * Always 20 bytes: command, 0, config, rw, then 16 zeros.
     */
    val values: ByteArray
        get() = byteArrayOf(command, 0, config, rw).copyOf(20)
}
