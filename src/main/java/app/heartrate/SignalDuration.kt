/*
 * Signal lengths in seconds, multiplied by 30 fps to size the signal.
 */
package app.heartrate

enum class SignalDuration(val seconds: Int) {
    Long(50),
    Short(20)
}
