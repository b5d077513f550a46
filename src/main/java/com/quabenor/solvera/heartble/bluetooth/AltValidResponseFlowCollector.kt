/*
 * Runs as the body of a producer scope. It sets the change callback's b slot, then points a at an
 * AltResponseDataCallback feeding this producer. It suspends until the channel closes.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.bridge.SavedStateGetter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import no.nordicsemi.android.ble.ValueChangedCallback

class AltValidResponseFlowCollector(
    private val valueChanged: ValueChangedCallback
) {
    suspend fun ProducerScope<M9.b_2>.invoke() {
        valueChanged.b = SavedStateGetter(15)
        valueChanged.a = AltResponseDataCallback(this)
        awaitClose(AltClearCallbackAction(valueChanged))
    }
}
