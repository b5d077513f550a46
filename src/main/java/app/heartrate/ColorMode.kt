/*
 * Enumerates two color modes, red and hue, as plain constants.
 */
package app.heartrate

enum class ColorMode {
    RED, HUE
}
