/*
 * Runs as the body of a producer scope. It sets the change callback's b slot, then points a at a
 * ResponseDataCallback feeding this producer, and keeps the flow open until the channel closes.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.bridge.SavedStateGetter
import app.solvera.heart.HeartResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import no.nordicsemi.android.ble.ValueChangedCallback

class ValidResponseFlowCollector(
    private val valueChanged: ValueChangedCallback
) {
    suspend fun ProducerScope<HeartResponse>.invoke() {
        valueChanged.b = SavedStateGetter(15)
        valueChanged.a = ResponseDataCallback(this)
        // On close or cancellation, a is reset to NoOpDataCallback, so packets stop reaching the
        // closed channel.
        awaitClose(ClearCallbackAction(valueChanged))
    }
}
