/*
 * Checks integers against fixed allowed sets: a vibration must be one of nine listed values
 * between 28 and 100, and a balance level one of 0 to 4. Anything else, including negatives,
 * returns false.
 */
package app.hardware

class VibrationValidator {
    companion object {
        fun isValidVibration(vibration: Int): Boolean {
            return when (vibration) {
                28 -> true
                33 -> true
                40 -> true
                58 -> true
                60 -> true
                73 -> true
                80 -> true
                88 -> true
                100 -> true
                else -> false
            }
        }
        fun isValidVibrationBalanceLevel(vibrationBalanceLevel: Int): Boolean {
            return when (vibrationBalanceLevel) {
                0, 1, 2, 3, 4 -> true
                else -> false
            }
        }
    }
}
