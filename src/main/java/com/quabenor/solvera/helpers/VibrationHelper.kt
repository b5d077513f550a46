/*
 * Converts vibration strengths and balance levels between stored values, picker positions and
 * string resources. BTM devices have their own tables. Values that fail VibrationValidator fall
 * back to a default chosen per device type. For the picker values each table uses,
 * vibrationFromPickerValue and pickerValueFromVibration round-trip: on BTM, 3 gives 73 and 73
 * gives 3.
 */
package com.quabenor.solvera.helpers

import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import app.hardware.VibrationValidator

class VibrationHelper {
    companion object {
        /**
         * This is the default for devices other than BTM. vibrationFromPickerValue also returns it
         * for an unknown picker value on BTM.
         */
        const val DEFAULT_VIBRATION = 80
        const val DEFAULT_VIBRATION_V3 = 58
        const val DEFAULT_VIBRATION_BALANCE_LEVEL = 2

        fun getValidOrDefaultVibration(vibration: Int, deviceType: SolveRaGeneration): Int {
            return when {
                VibrationValidator.isValidVibration(vibration) -> vibration
                // This is reached only for an invalid value: a BTM device then gets 58, and any
                // other device gets 80.
                deviceType == SolveRaGeneration.BTM -> DEFAULT_VIBRATION_V3
                else -> DEFAULT_VIBRATION
            }
        }

        fun getValidOrDefaultVibrationBalanceLevel(vibrationBalanceLevel: Int): Int {
            return when {
                VibrationValidator.isValidVibrationBalanceLevel(vibrationBalanceLevel) -> vibrationBalanceLevel
                else -> DEFAULT_VIBRATION_BALANCE_LEVEL
            }
        }


        fun vibrationFromPickerValue(
            value: Int,
            deviceType: SolveRaGeneration
        ): Int {
            // The BTM table rises in strength with the picker value. The other table falls, so
            // picker 0 is 100.
            if (SolveRaGeneration.BTM == deviceType) {
                return when (value) {
                    0 -> 28  // Level 1
                    1 -> 33  // Level 2
                    2 -> DEFAULT_VIBRATION_V3  // Level 3
                    3 -> 73  // Level 4
                    4 -> 88  // Level 5
                    else -> DEFAULT_VIBRATION
                }
            }

            return when (value) {
                0 -> 100
                1 -> DEFAULT_VIBRATION
                2 -> 60
                3 -> 40
                else -> DEFAULT_VIBRATION
            }
        }

        /**
         * This takes no device type and relies on the two tables' strengths being distinct: 58 and
         * 60 both map back to 2. Unknown strengths give 0.
         */
        fun pickerValueFromVibration(vibration: Int): Int {
            return when (vibration) {
                100 -> 0
                60 -> 2
                40 -> 3
                28 -> 0
                33 -> 1
                58 -> 2
                73 -> 3
                88 -> 4
                80 -> 1
                else -> 0
            }
        }

        /**
         * Levels 0 to 4 map to themselves, and anything else gives 0. In contrast,
         * vibrationBalanceLevelFromPickerValue falls back to 2.
         */
        fun setBalancePickerValueFromBalanceLevel(vibrationBalanceLevel: Int): Int {
            return when (vibrationBalanceLevel) {
                0 -> 0  // Level 1
                1 -> 1  // Level 2
                2 -> 2  // Level 3
                3 -> 3  // Level 4
                4 -> 4  // Level 5
                else -> 0  // Default level 1
            }
        }

        /**
         * Any strength other than 60, 40 or 80 gets the 100 label.
         */
        fun getVibrationStringResource(vibration: Int): Int {
            return when (vibration) {
                60 -> R.string.vibration_60
                40 -> R.string.vibration_40
                DEFAULT_VIBRATION -> R.string.vibration_80
                else -> R.string.vibration_100
            }
        }

        /**
         * This returns null for any value outside the five BTM strengths, so callers must handle a
         * missing label.
         */
        fun getV3VibrationStringResource(vibration: Int): Int? {
            return when (vibration) {
                DEFAULT_VIBRATION_V3 -> R.string.vibration_default_v3
                28 -> R.string.vibration_low_v3
                33 -> R.string.vibration_middle_v3
                73 -> R.string.vibration_high_v3
                88 -> R.string.vibration_max_v3
                else -> null
            }
        }

        /**
         * An out-of-range picker value falls back to level 2.
         */
        fun vibrationBalanceLevelFromPickerValue(value: Int): Int {
            return when (value) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> DEFAULT_VIBRATION_BALANCE_LEVEL
            }
        }
    }
}
