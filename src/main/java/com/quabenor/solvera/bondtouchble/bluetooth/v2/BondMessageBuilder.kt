/*
 * Builds the byte payloads for a Bluetooth device's LED, motor, configuration and control
 * commands. Each builder fills one command object (LED and motor, LED and motor test, simple,
 * default, or config read/write) and returns its `values`. Packed color ints are split into red,
 * green and blue bytes, and their alpha byte is dropped. Durations are narrowed to Short and
 * strengths and brightness to Byte, so only the low 16 or 8 bits are kept. The preset builders
 * reuse the general builders with fixed numbers, and buildMeaningMessage turns a timing pattern
 * into an ordered list of test-command payloads. The object holds no state between calls.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.math.min

object BondMessageBuilder {

    /**
     * Drives the LED in Breathe mode at fixed brightness 0x50. The touch duration is split into a
     * quarter for IN, a remainder for ON, and OFF equal to the sleep time. For example, touch 1000
     * and sleep 500 give IN 250, ON 1000 - 2*250 = 500, OFF 500 and DELAY 1500. The infix calls
     * `and` and `shr` share one precedence and group left to right, so color 0x12AB34 gives RED
     * 0x12, GREEN 0xAB and BLUE 0x34.
     */
    fun buildLedAndMotorMessage(
        queue: Boolean,
        touchDurationMs: Int,
        sleepDurationMs: Int,
        color: Int,
        vibration: Int
    ) =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = if (queue) 0x01 else 0x00,
            VIBRATION = vibration.toByte(),
            TOUCH_DURATION = touchDurationMs.toShort(),
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            OPTIONS = LedMode.Breathe.value, //OPTIONS
            BRIGHTNESS = 0x50, // BRIGHTNESS
            IN = (touchDurationMs * 0.25f).toInt().toShort(),
            ON = (touchDurationMs - ((touchDurationMs * 0.25f).toInt() * 2)).toShort(),
            OFF = sleepDurationMs.toShort(), // OFF
            DELAY = (touchDurationMs + sleepDurationMs).toShort()
        ).values

    /**
     * Works like buildLedAndMotorMessage, except that the caller picks the mode, brightness and
     * transition fraction. With touch 2000 and transitionDurationPercent 0.1, IN is 200 and ON is
     * 2000 - 400 = 1600. The float product is truncated to Int before it is doubled, so ON takes
     * whatever the two truncated transitions leave.
     */
    fun buildDetailedLedAndMotorMessage(
        queue: Boolean,
        touchDurationMs: Int,
        sleepDurationMs: Int,
        motorStrength: Int,
        ledMode: Int,
        color: Int,
        ledBrightness: Int,
        transitionDurationPercent: Float,
    ) =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = if (queue) 0x01 else 0x00,
            VIBRATION = motorStrength.toByte(),
            TOUCH_DURATION = touchDurationMs.toShort(),
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            OPTIONS = ledMode.toByte(), //OPTIONS
            BRIGHTNESS = ledBrightness.toByte(), // BRIGHTNESS
            IN = (touchDurationMs * transitionDurationPercent).toInt().toShort(),
            ON = (touchDurationMs - ((touchDurationMs * transitionDurationPercent).toInt() * 2)).toShort(),
            OFF = sleepDurationMs.toShort(), // OFF
            DELAY = (touchDurationMs + sleepDurationMs).toShort()
        ).values

    /**
     * Sets three LED colors and three brightness bytes independently, along with one motor
     * strength and one delay. The 0xFF00 and 0xFF masks pick the same green and blue bytes as the
     * six-digit masks used elsewhere.
     */
    fun buildDetailedLedAndMotorTestMessage(
        ledColor1: Int,
        ledColor2: Int,
        ledColor3: Int,
        motorStrength: Int,
        ledBrightness1: Int,
        ledBrightness2: Int,
        ledBrightness3: Int,
        ledDelay: Int
    ) =
        LedAndMotorTestCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_TEST.value,
            VIBRATION = motorStrength.toByte(),
            PWM_RGB1 = ledBrightness1.toByte(),
            PWM_RGB2 = ledBrightness2.toByte(),
            PWM_RGB3 = ledBrightness3.toByte(),
            RED1 = (ledColor1 and 0xFF0000 shr 16).toByte(),
            GREEN1 = (ledColor1 and 0xFF00 shr 8).toByte(),
            BLUE1 = (ledColor1 and 0xFF).toByte(),
            RED2 = (ledColor2 and 0xFF0000 shr 16).toByte(),
            GREEN2 = (ledColor2 and 0xFF00 shr 8).toByte(),
            BLUE2 = (ledColor2 and 0xFF).toByte(),
            RED3 = (ledColor3 and 0xFF0000 shr 16).toByte(),
            GREEN3 = (ledColor3 and 0xFF00 shr 8).toByte(),
            BLUE3 = (ledColor3 and 0xFF).toByte(),
            DELAY = ledDelay.toShort(),
        ).values

    /**
     * Passes every timing field through unchanged, with nothing derived from the others. This is
     * the base for the breathe presets below. Any value above 32767 becomes a negative Short that
     * keeps its low 16 bits.
     */
    fun buildExtraDetailedLedAndMotorMessage(
        queue: Boolean,
        motorMs: Int,
        transitionMs: Int,
        ledHoldMs: Int,
        sleepMs: Int,
        ledExecutionMs: Int,
        color: Int,
        motorStrength: Int,
        ledMode: Int,
        ledBrightness: Int,
    ) =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = if (queue) 0x01 else 0x00,
            VIBRATION = motorStrength.toByte(),
            TOUCH_DURATION = motorMs.toShort(),
            OPTIONS = ledMode.toByte(), //OPTIONS
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            BRIGHTNESS = ledBrightness.toByte(), // BRIGHTNESS
            IN = transitionMs.toShort(),
            ON = ledHoldMs.toShort(),
            OFF = sleepMs.toShort(),
            DELAY = ledExecutionMs.toShort()
        ).values

    /**
     * Produces the same field values as buildLedAndMotorMessage: Breathe mode, brightness 0x50 and
     * the quarter fade split, with the strength taken from motorStrength.
     */
    fun buildDetailedMotorMessage(
        queue: Boolean,
        touchDurationMs: Int,
        sleepDurationMs: Int,
        motorStrength: Int,
        color: Int,
    ) =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = if (queue) 0x01 else 0x00,
            VIBRATION = motorStrength.toByte(),
            TOUCH_DURATION = touchDurationMs.toShort(),
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            OPTIONS = LedMode.Breathe.value, //OPTIONS
            BRIGHTNESS = 0x50, // BRIGHTNESS
            IN = (touchDurationMs * 0.25f).toInt().toShort(),
            ON = (touchDurationMs - ((touchDurationMs * 0.25f).toInt() * 2)).toShort(),
            OFF = sleepDurationMs.toShort(), // OFF
            DELAY = (touchDurationMs + sleepDurationMs).toShort()
        ).values

    /**
     * Holds the LED steadily On with no fade timing. Both the touch duration and DELAY are fixed
     * at 2000, and QUEUE is 0, so the caller sets only the strength and the color.
     */
    fun buildSingleColorVibrationMessage(
        motorStrength: Int,
        color: Int,
    ): ByteArray =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = 0,
            VIBRATION = motorStrength.toByte(),
            TOUCH_DURATION = 2000,
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            OPTIONS = LedMode.On.value, //OPTIONS
            BRIGHTNESS = 0x50, // BRIGHTNESS
            IN = 0,
            ON = 0,
            OFF = 0,
            DELAY = 2000
        ).values

    /**
     * Sends three colors with the motor off and every brightness fixed at 0x50.
     */
    fun buildLedAndMotorTestMessage(ledColor1: Int, ledColor2: Int, ledColor3: Int, delay: Int) =
        LedAndMotorTestCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_TEST.value,
            VIBRATION = 0x00,
            PWM_RGB1 = 0x50,
            PWM_RGB2 = 0x50,
            PWM_RGB3 = 0x50,
            RED1 = (ledColor1 and 0xFF0000 shr 16).toByte(),
            GREEN1 = (ledColor1 and 0xFF00 shr 8).toByte(),
            BLUE1 = (ledColor1 and 0xFF).toByte(),
            RED2 = (ledColor2 and 0xFF0000 shr 16).toByte(),
            GREEN2 = (ledColor2 and 0xFF00 shr 8).toByte(),
            BLUE2 = (ledColor2 and 0xFF).toByte(),
            RED3 = (ledColor3 and 0xFF0000 shr 16).toByte(),
            GREEN3 = (ledColor3 and 0xFF00 shr 8).toByte(),
            BLUE3 = (ledColor3 and 0xFF).toByte(),
            DELAY = delay.toShort(),
        ).values

    /**
     * Returns one payload per step, in pattern order, for sending one after another. An empty
     * pattern yields an empty list.
     */
    fun buildMeaningMessage(
        pattern: List<Long>,
        startColor: Int,
        endColor: Int,
        vibration: Int,
    ): List<ByteArray> {
        // Running time in ms that sets how far the blend has moved from startColor toward
        // endColor. It grows by 200 for each lit step and by the full length of each pause.
        var step = 0f
        // Kept as a float so that step / totalTime is a fraction and not an integer division.
        val totalTime = pattern.sumOf { it }.toFloat() * 1
        val polls = mutableListOf<ByteArray>()
        // Even entries are lit segments sent in 200 ms steps fading between the colors, odd entries are pauses
        pattern.forEachIndexed { index, ms ->
            if (index % 2 == 0) {
                // Counts lit steps from the truncated 200 ms slices, with at least one. The
                // inclusive range below then sends chunks + 1 messages, so 400 ms gives 3 and 50
                // ms gives 2.
                val chunks = max(1, (ms / 200f).toInt())
                (0..chunks).forEach { _ ->
                    val ratio = min(1f, step / totalTime)
                    // Tracing [400, 100, 400] (total 900), the first lit entry blends at ratios 0,
                    // 0.22 and 0.44. The pause moves step to 700, and the last lit entry uses
                    // 0.78, 1 and 1. The step can pass totalTime, which is why min clamps the
                    // ratio.
                    val color = ColorUtils.blendARGB(startColor, endColor, ratio)
                    polls.add(
                        buildDetailedLedAndMotorTestMessage(
                            ledColor1 = color,
                            ledColor2 = color,
                            ledColor3 = color,
                            motorStrength = vibration,
                            ledBrightness1 = 0x50,
                            ledBrightness2 = 0x50,
                            ledBrightness3 = 0x50,
                            ledDelay = 200,
                        ),
                    )
                    step += 200f
                }
            } else {
                // A pause turns every LED off and stops the motor for the pause length. ms is
                // narrowed to Int here and to Short inside the test builder.
                polls.add(
                    buildDetailedLedAndMotorTestMessage(
                        ledColor1 = 0x00,
                        ledColor2 = 0x00,
                        ledColor3 = 0x00,
                        motorStrength = 0x00,
                        ledBrightness1 = 0x00,
                        ledBrightness2 = 0x00,
                        ledBrightness3 = 0x00,
                        ledDelay = ms.toInt(),
                    ),
                )
                step += ms.toFloat()
            }
        }
        return polls
    }

    /**
     * Payload made of the factory-mode command code alone.
     */
    private fun buildFactoryModeMessage() = DefaultCommand(CommandCode.FACTORY_MODE.value).values

    fun buildTokenMessage(): ByteArray {
        // Returns the UTF-8 bytes of a fixed eight-character string. The result is always 8 bytes.
        return "12345678".toByteArray(Charsets.UTF_8)
    }

    /**
     * This builder and the next two send only a command code, with no parameters.
     */
    fun buildPairedMessage() = DefaultCommand(CommandCode.PAIRED_CORRECT.value).values

    fun buildDfuModeMessage() = DefaultCommand(CommandCode.DFU.value).values

    fun buildRebootMessage() = DefaultCommand(CommandCode.REBOOT.value).values

    /**
     * Requests the given config entry with LENGTH fixed at 0x10, which is 16.
     */
    fun buildReadConfigMessage(configProp: ConfigProperty): ByteArray =
        SystemConfigReadCommand(
            COMMAND_CODE = CommandCode.CONFIG.value,
            CONFIG = configProp.config,
            LENGTH = 0x10.toByte(),
        ).values

    /**
     * Vibrates for 2000 with the LED Off and every color, brightness and timing field set to zero.
     */
    fun buildSingleVibrationMessage(motorStrength: Int): ByteArray =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = 0x00,
            VIBRATION = motorStrength.toByte(),
            TOUCH_DURATION = 2000,
            OPTIONS = LedMode.Off.value,
            RED = 0x00, //RED
            GREEN = 0x00, //GREEN
            BLUE = 0x00, //BLUE
            BRIGHTNESS = 0x00, // BRIGHTNESS
            IN = 0,
            ON = 0,
            OFF = 0,
            DELAY = 0
        ).values

    fun buildSingleBreatheMessage(color: Int): ByteArray {
        // 2000 * 0.25 gives 500 ms for IN. The hold is then 2000 - 1000 = 1000 ms, inside a 2000
        // ms execution with no motor and no sleep.
        val inOut = (2000 * 0.25f).toInt()
        return buildExtraDetailedLedAndMotorMessage(
            queue = false,
            motorMs = 0,
            transitionMs = inOut,
            ledHoldMs = 2000 - (inOut * 2),
            sleepMs = 0,
            ledExecutionMs = 2000,
            color = color,
            motorStrength = 0,
            ledMode = LedMode.Breathe.value.toInt(),
            ledBrightness = 80,
        )
    }

    /**
     * ledExecutionMs 65535 narrows to the 0xFFFF bit pattern. Each cycle is a 500 ms transition, a
     * 2000 ms hold and a 250 ms sleep, with an optional 250 ms pulse at strength 50.
     */
    fun buildInfiniteBreatheMessage(vibrate: Boolean, color: Int): ByteArray =
        buildExtraDetailedLedAndMotorMessage(
            queue = false,
            motorMs = if (vibrate) 250 else 0,
            transitionMs = 500,
            ledHoldMs = 2000,
            sleepMs = 250,
            ledExecutionMs = 65535,
            color = color,
            motorStrength = if (vibrate) 50 else 0,
            ledMode = LedMode.Breathe.value.toInt(),
            ledBrightness = 0x50,
        )

    /**
     * Switches the LED Off with all timing at zero. When vibrate is true it still pulses the motor
     * for 250 ms at strength 50, matching the infinite breathe start.
     */
    fun buildStopInfiniteBreatheMessage(vibrate: Boolean): ByteArray =
        buildExtraDetailedLedAndMotorMessage(
            queue = false,
            motorMs = if (vibrate) 250 else 0,
            transitionMs = 0,
            ledHoldMs = 0,
            sleepMs = 0,
            ledExecutionMs = 0,
            color = 0,
            motorStrength = if (vibrate) 50 else 0,
            ledMode = LedMode.Off.value.toInt(),
            ledBrightness = 0,
        )

    /**
     * Every field except the command code and the Off mode is zero, so the LED goes dark and the
     * motor does not run.
     */
    fun buildUndisplayColorMessage(): ByteArray =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = 0,
            VIBRATION = 0,
            TOUCH_DURATION = 0,
            OPTIONS = LedMode.Off.value,
            RED = 0x00, //RED
            GREEN = 0x00, //GREEN
            BLUE = 0x00, //BLUE
            BRIGHTNESS = 0x00, // BRIGHTNESS
            IN = 0,
            ON = 0,
            OFF = 0,
            DELAY = 0
        ).values

    /**
     * Holds the color On at brightness 0x50. DELAY is 65535 narrowed to the 0xFFFF bit pattern,
     * the same value that buildInfiniteBreatheMessage uses.
     */
    fun buildDisplayColorMessage(color: Int): ByteArray =
        LedAndMotorCommand(
            COMMAND_CODE = CommandCode.LED_MOTOR_CTRL.value,
            QUEUE = 0,
            VIBRATION = 0,
            TOUCH_DURATION = 0,
            OPTIONS = LedMode.On.value,
            RED = (color and 0xFF0000 shr 16).toByte(), //RED
            GREEN = (color and 0x00FF00 shr 8).toByte(), //GREEN
            BLUE = (color and 0x0000FF).toByte(), //BLUE
            BRIGHTNESS = 0x50, // BRIGHTNESS
            IN = 0,
            ON = 0,
            OFF = 0,
            DELAY = 65535.toShort()
        ).values

    /**
     * PARAM is 17 (0x11) when isNoActionMode is true and 34 (0x22) otherwise.
     */
    fun buildChangeModeMessage(isNoActionMode: Boolean) =
        SimpleCommand(
            COMMAND_CODE = CommandCode.DOUBLE_TAP_MODE.value,
            PARAM = (if (isNoActionMode) 17 else 34).toByte(),
        ).values

    /**
     * The mapping runs the other way from buildChangeModeMessage: true gives 34 (0x22) and false
     * gives 17 (0x11).
     */
    fun buildExecuteQueueMessage(isLedAndMotorTest: Boolean) =
        SimpleCommand(
            COMMAND_CODE = CommandCode.EXECUTE_QUEUE.value,
            PARAM = (if (isLedAndMotorTest) 34 else 17).toByte(),
        ).values

    /**
     * LENGTH is fixed at 1 whatever the size of the array that toByteArray returns, and that whole
     * array is sent as VALUE.
     */
    fun buildWriteConfigMessage(configurationValue: ConfigValue): ByteArray =
        SystemConfigWriteCommand(
            COMMAND_CODE = CommandCode.CONFIG.value,
            CONFIG = configurationValue.config.config,
            LENGTH = 0x01.toByte(),
            VALUE = configurationValue.toByteArray().asList(),
        ).values
}
