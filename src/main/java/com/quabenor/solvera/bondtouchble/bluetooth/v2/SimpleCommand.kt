package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class SimpleCommand(
    val command: Byte,
    val mode: Byte,
) {

    /**
     * Always 20 bytes: command, 0, mode, then 17 zeros.
     */
    val values: ByteArray
        get() = byteArrayOf(command, 0, mode).copyOf(20)

}
