package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class LedAndMotorTestCommand(
    val command: Byte,
    val motorStrength: Byte,
    val ledBrightness1: Byte,
    val ledBrightness2: Byte,
    val ledBrightness3: Byte,
    val red1: Byte,
    val green1: Byte,
    val blue1: Byte,
    val red2: Byte,
    val green2: Byte,
    val blue2: Byte,
    val red3: Byte,
    val green3: Byte,
    val blue3: Byte,
    val delay: UShort,
) {

    val values: ByteArray
        get() {
            // Layout: command, a 0 byte, motor strength, three brightnesses, then three
            // red-green-blue triples in bytes 6–14. The delay follows little-endian, with zero
            // bytes after it.
            return byteArrayOf(
                command,
                0,
                motorStrength,
                ledBrightness1,
                ledBrightness2,
                ledBrightness3,
                red1,
                green1,
                blue1,
                red2,
                green2,
                blue2,
                red3,
                green3,
                blue3,
            ).plus(delay.toByteArrayLe().copyOf(20))
        }

}
