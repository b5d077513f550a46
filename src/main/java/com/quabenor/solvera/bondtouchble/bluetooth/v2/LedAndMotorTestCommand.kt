package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class LedAndMotorTestCommand(
    val COMMAND_CODE: Byte,
    val VIBRATION: Byte,
    val PWM_RGB1: Byte,
    val PWM_RGB2: Byte,
    val PWM_RGB3: Byte,
    val RED1: Byte,
    val GREEN1: Byte,
    val BLUE1: Byte,
    val RED2: Byte,
    val GREEN2: Byte,
    val BLUE2: Byte,
    val RED3: Byte,
    val GREEN3: Byte,
    val BLUE3: Byte,
    val DELAY: Short,
) {

    val values: ByteArray
        get() {
            // Layout: command, a 0 byte, motor strength, three brightnesses, then three
            // red-green-blue triples in bytes 6–14. The delay follows little-endian, and zeros pad
            // the frame to 20 bytes.
            return byteArrayOf(
                COMMAND_CODE,
                0,
                VIBRATION,
                PWM_RGB1,
                PWM_RGB2,
                PWM_RGB3,
                RED1,
                GREEN1,
                BLUE1,
                RED2,
                GREEN2,
                BLUE2,
                RED3,
                GREEN3,
                BLUE3,
            ).plus(DELAY.toByteArrayLe()).copyOf(20)
        }

}
