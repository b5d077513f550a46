/*
 * Frames a one-parameter command as code, a 0 byte, then the parameter, padded to 20 bytes.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class SimpleCommand(
    val COMMAND_CODE: Byte,
    val PARAM: Byte,
) {

    val values: ByteArray
        get() = byteArrayOf(COMMAND_CODE, 0, PARAM).copyOf(20)

}
