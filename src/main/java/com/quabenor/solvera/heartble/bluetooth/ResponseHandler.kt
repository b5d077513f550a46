/*
 * Routes each parsed response either to the manager or to the log. State and event responses
 * update the manager, firmware responses start a coroutine in the manager's scope, and
 * acknowledgements and unrecognised values are only logged.
 */
package com.quabenor.solvera.heartble.bluetooth

import timber.log.Timber
import app.solvera.heart.HeartResponse.Response
import app.solvera.heart.HeartResponse.Response.Empty
import app.solvera.heart.HeartResponse.Response.Erased
import app.solvera.heart.HeartResponse.Response.EventResponse
import app.solvera.heart.HeartResponse.Response.FirmwareResponse
import app.solvera.heart.HeartResponse.Response.LedBrightnessResponse
import app.solvera.heart.HeartResponse.Response.LedColorResponse
import app.solvera.heart.HeartResponse.Response.Reset
import app.solvera.heart.HeartResponse.Response.StateResponse
import app.solvera.heart.HeartResponse.Response.VibrationResponse
import kotlinx.coroutines.launch

class ResponseHandler(
    private val manager: HeartBleManager
) {
    /**
     * The when is the function's result and has no else branch, so it must cover every Response
     * subtype; adding a subtype without a branch stops compilation.
     */
    suspend operator fun invoke(response: Response) = when (response) {
        is StateResponse -> manager.onHeartState(response.state)
        is EventResponse -> manager.onHeartEvent(response.event)
        // Logged at error level, unlike the acknowledgements, because this branch marks a value
        // that matched no known response.
        Empty -> Timber.e("Unknown value received for heart rate characteristic")
        Erased -> Timber.d("Erase ack received")
        is FirmwareResponse -> manager.scope.launch {
            FirmwareVersionHandler(manager, response)()
        }
        is LedBrightnessResponse -> Timber.d("LedBrightness ack received: $response")
        is LedColorResponse -> Timber.d("LedColor ack received: $response")
        Reset -> Timber.d("Reset ack received")
        is VibrationResponse -> Timber.d("VibrationIntensity ack received: $response")
    }
}
