/*
 * Builds a 20-byte frame for a combined LED and vibration command, where every field but the
 * command code defaults to zero, so callers set only the ones they need.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

data class LedAndMotorCommand(
    val COMMAND_CODE: Byte,
    val QUEUE: Byte = 0,
    val VIBRATION: Byte = 0,
    val TOUCH_DURATION: Short = 0,
    val OPTIONS: Byte = 0,
    val RED: Byte = 0,
    val GREEN: Byte = 0,
    val BLUE: Byte = 0,
    val BRIGHTNESS: Byte = 0,
    val IN: Short = 0,
    val ON: Short = 0,
    val OFF: Short = 0,
    val DELAY: Short = 0,
) {

    // Multi-byte fields are little-endian; the frame is zero-padded to 20 bytes.
    val values: ByteArray
        get() {
            // The frame is rebuilt on each read: code, a 0 byte, queue, vibration, duration in
            // bytes 4–5, options, RGB and brightness in bytes 6–10, then four shorts in bytes
            // 11–18, so copyOf adds only byte 19.
            return (byteArrayOf(COMMAND_CODE, 0, QUEUE, VIBRATION) +
                TOUCH_DURATION.toByteArrayLe() +
                byteArrayOf(OPTIONS, RED, GREEN, BLUE, BRIGHTNESS) +
                IN.toByteArrayLe() +
                ON.toByteArrayLe() +
                OFF.toByteArrayLe() +
                DELAY.toByteArrayLe()).copyOf(20)
        }
}
