/*
 * Configuration property identifiers, one byte each.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

enum class ConfigProperty(val config: Byte) {
    OUID(0x11),
    TOKEN(0x12),
    MAX_TOUCH_COUNT(0x13),
    MIN_TOUCH_DURATION(0x14),
    MAX_TOUCH_DURATION(0x15),
    MESSAGE_TIMEOUT(0x16),
    LOW_BAT_THRESHOLD(0x17),
    MOTOR_STRENGTH(0x18),
    BLE_PARAMS(0x19),
    LOW_BAT_COLOR(0x21),
    OOBE_COLOR(0x22),
    OOBE_PAIRED_COLOR(0x23),
    DOUBLE_TAP_COLOR(0x24),
    TOUCH_COLOR(0x25),
    TOUCH_WARNING_COLOR(0x26),
    ERROR_COLOR(0x27),
    CHARGING_COLOR(0x28),
    CHARGE_DONE_COLOR(0x29),
    ACCEL_SENSITIVITY(0x30),
    DISCONNECTED_PARAM(0x31),
    ANCS_PARAM(0x33),
    FACTORY_MODE(0x35),
    /**
     * 0xEF exceeds Byte's signed range, so toByte stores it as -17.
     */
    RESET_CONFIG(0xEF.toByte()),
    SELECTED_USER(0x37)
    ;

    companion object {
        /**
         * Linear search; unlike the other byte lookups here, an unknown byte throws
         * IllegalArgumentException instead of returning null.
         */
        fun valueOf(config: Byte): ConfigProperty {
            return values().find { it.config == config } ?: throw IllegalArgumentException("Could not find ConfigurationProperty with value: $config")
        }
    }
}
