package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue

/**
 * An event which occurs when bond sends a config event back to the app
 */
data class ConfigurationReadEvent(val event: ConfigValue) : BondBleEvent()
