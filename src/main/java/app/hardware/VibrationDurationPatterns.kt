/*
 * Holds three four-entry constant lists: touch durations, release durations and motor strengths.
 */
package app.hardware

object VibrationDurationPatterns {
    val touchDurations = listOf(
        200L,
        200L,
        200L,
        200L,
    )

    val releaseDurations = listOf(
        0L,
        0L,
        0L,
        700L,
    )

    val motorStrengths = listOf(48, 50, 100, 54)
}
