/*
 * Maps a battery percentage to a drawable and to a small state code, and reads the phone's own
 * battery as such a code. getBatteryState turns a percentage into a code: -1 for none, 0 for low,
 * then 4, 1, 2 and 3 as the level rises. The one-argument getBatteryDrawable turns that code into
 * the same icon the two-argument form picks straight from the percentage. -1 stands for "no
 * reading" throughout.
 */
package com.quabenor.solvera.bluetooth

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.quabenor.solvera.R
import kotlin.math.roundToInt
import timber.log.Timber

class BatteryHelper {

    companion object {

        /**
         * Percentages at or below this count as low and get the empty icon and state 0.
         */
        private const val LOW_BATTERY_VALUE = 10


        @JvmStatic
        fun getBatteryDrawable(batteryLevel: Int,
                               isLowBattery: Boolean) =
                when {
                    // -1 is checked first, because -1 <= 10 would otherwise land in the
                    // low-battery branch.
                    batteryLevel == -1 -> {
                        R.drawable.ic_battery_not_detected
                    }
                    // The flag forces the empty icon even at a high level, e.g. (80, true) gives
                    // ic_battery_empty.
                    isLowBattery || batteryLevel <= LOW_BATTERY_VALUE-> {
                        R.drawable.ic_battery_empty
                    }

                    batteryLevel <= 25 -> {
                        R.drawable.ic_battery_one_bar_red
                    }
                    batteryLevel <= 50 -> {
                        R.drawable.ic_battery_two_bar
                    }
                    batteryLevel <= 75 -> {
                        R.drawable.ic_battery_three_bar
                    }
                    else -> {
                        R.drawable.ic_battery_full
                    }
                }

        /**
         * Takes a code from getBatteryState, not a percentage; any unknown code falls through to
         * the full icon.
         */
        fun getBatteryDrawable(batteryState: Int) =
                when (batteryState) {
                    -1 -> {
                        R.drawable.ic_battery_not_detected
                    }
                    0 -> {
                        R.drawable.ic_battery_empty
                    }
                    // 4 is the 11–25% band, so the codes are not in level order.
                    4 -> {
                        R.drawable.ic_battery_one_bar_red
                    }
                    1 -> {
                        R.drawable.ic_battery_two_bar
                    }
                    2 -> {
                        R.drawable.ic_battery_three_bar
                    }
                    3 -> {
                        R.drawable.ic_battery_full
                    }
                    else -> {
                        R.drawable.ic_battery_full
                    }
                }

        /**
         * Same bands as the two-argument getBatteryDrawable without the low flag, e.g. 60 gives 2
         * and 100 gives 3.
         */
        fun getBatteryState(batteryLevel: Int) =
                when {
                    batteryLevel == -1 -> {
                        -1
                    }
                    batteryLevel <= LOW_BATTERY_VALUE -> {
                        0
                    }

                    batteryLevel <= 25 -> {
                        4
                    }
                    batteryLevel <= 50 -> {
                        1
                    }
                    batteryLevel <= 75 -> {
                        2
                    }
                    else -> {
                        3
                    }
                }

        /**
         * 0 through 10 are low; -1 lies below the threshold but means no reading, so it is
         * excluded.
         */
        fun isLowBattery(batteryLevel: Int) = (batteryLevel <= LOW_BATTERY_VALUE && batteryLevel != -1)

        /**
         * @return phoneBatteryState Battery state if available or -1 if not.
         */
        fun getPhoneBatteryState(context: Context): Int {
            var phoneBatteryState = -1
            // With a null receiver this only returns the current sticky battery broadcast (or
            // null) and registers nothing.
            val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            batteryIntent?.apply {
                val level: Int = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                // A missing extra leaves the result at -1.
                if(level != -1 && scale != -1) {
                    Timber.d("battery Phone battery:%d , %d", level, scale)
                    // Level is out of scale, e.g. 37 of 50 gives 74, which maps to state 2.
                    val batteryLevelPercentage = (level / scale.toFloat() * 100).roundToInt()
                    phoneBatteryState = getBatteryState(batteryLevelPercentage)
                }
            }

            return phoneBatteryState
        }
    }

}
