/*
 * Fixed list of seventeen vibration durations; every second entry is 50.
 */
package app.hardware

object TouchVibrationPattern {
    val touchPattern = listOf(
        //pattern of vibration durations
        125L, 50L, 125L, 50L, 125L, 50L, 125L, 50L, 800L, 50L, 125L, 50L, 125L, 50L, 12L, 50L, 125L,
    )
}
