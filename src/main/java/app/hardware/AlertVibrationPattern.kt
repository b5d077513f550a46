package app.hardware

object AlertVibrationPattern {
    /**
     * Eight entries equal to touchDurations interleaved with releaseDurations: 200, 0, 200, 0,
     * 200, 0, 200, 700.
     */
    val touchPattern = listOf(
        //pattern of vibration durations
        200L, 0L, 200L, 0L, 200L, 0L, 200L, 700L,
    )
}
