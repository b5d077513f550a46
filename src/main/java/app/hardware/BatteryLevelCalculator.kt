/*
 * Maps a voltage linearly from the 3700–4100 range onto 0–100, clamping outside it; for example
 * 3900 gives 200*100/400 = 50.
 */
package app.hardware

import kotlin.math.max
import kotlin.math.min

object BatteryLevelCalculator {
    private const val MIN_VOLTAGE = 3700
    private const val MAX_VOLTAGE = MIN_VOLTAGE + 400 // 4100

    fun calculateBatteryLevel(voltage: Int): Int {
        val tempVoltage = max(0, min((voltage - MIN_VOLTAGE), MAX_VOLTAGE - MIN_VOLTAGE), )
        return (tempVoltage * 100) / (MAX_VOLTAGE - MIN_VOLTAGE)
    }
}
