/*
 * Wraps one ConfigValue in a ConfigurationReadEvent and publishes it on the client's event flow.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue

private suspend fun BleBondClient.configurationReadEmitter(value: ConfigValue) {
    _eventFlow.emit(
        ConfigurationReadEvent(value)
    )
}
