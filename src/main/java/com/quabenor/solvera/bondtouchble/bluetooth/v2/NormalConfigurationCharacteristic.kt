package com.quabenor.solvera.bondtouchble.bluetooth.v2

/**
 * Colour settings of the configuration characteristic (0xFFA4).
 */
enum class NormalConfigurationCharacteristic {
    STANDARD_ONOFF_COLOR,
    STANDARD_PAIRED_COLOR,
    REACTION_COLOR,
    FEEDBACK_COLOR,
    MUSIC_BUTTON_COLOR,
    LED_TEST_COLOR,
    CHARGING_COLOR,
    BATTERY_LOW_SOC_COLOR,
}
