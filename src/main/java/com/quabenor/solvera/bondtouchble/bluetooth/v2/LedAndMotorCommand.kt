package com.quabenor.solvera.bondtouchble.bluetooth.v2

/**
 * values fixes the byte order; reordering these properties does not change the encoded layout.
 */
data class LedAndMotorCommand(
    val command: Byte,
    val queue: Byte,
    val vibrationStrength: Byte,
    val vibrationTimeMs: UShort,
    val ledMode: Byte,
    val redLevel: Byte,
    val greenLevel: Byte,
    val blueLevel: Byte,
    val ledBrightness: Byte,
    val ledTransitionTimeMs: UShort,
    val ledHoldTimeMs: UShort,
    val ledSleepTimeMs: UShort,
    val ledExecuteTimeMs: UShort,
) {

    // Multi-byte fields are little-endian; only the trailing execute time is zero-padded to 20 bytes.
    val values: ByteArray
        get() {
            // Byte 1 is always 0. The byte order is command, 0, queue, strength, vibration time,
            // LED mode, red, green, blue, brightness, then the four LED times.
            return byteArrayOf(command, 0, queue, vibrationStrength) +
                vibrationTimeMs.toByteArrayLe() +
                byteArrayOf(ledMode, redLevel, greenLevel, blueLevel, ledBrightness) +
                ledTransitionTimeMs.toByteArrayLe() +
                ledHoldTimeMs.toByteArrayLe() +
                ledSleepTimeMs.toByteArrayLe() +
                ledExecuteTimeMs.toByteArrayLe().copyOf(20)
        }
}
