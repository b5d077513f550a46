package com.quabenor.solvera.bondtouchble.bluetooth.v2

internal data class SystemConfigWriteCommand( val command: Byte, val config: Byte, val rw: Byte, val paramData: List<Byte>) {
    fun getValues(): ByteArray = byteArrayOf(command, 0, config, rw) + paramData.toByteArray().copyOf(20)
}
