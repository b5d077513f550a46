package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * This enum is a representation of the flags used by the Bond devices for firmware updates
 * of the app or the Bond's device firmware.
 * @property code flag representing the value
 */
enum class FirmwareUpdateState(val code: Int) {
    /**
     * The codes do not follow declaration order, so look up values by code, not by ordinal.
     */
    UNKNOWN(-1),
    FIRMWARE_UPDATE_NEEDED(1),
    APP_UPDATE_NEEDED(2),
    NO_UPDATE_NEEDED(0)
}
