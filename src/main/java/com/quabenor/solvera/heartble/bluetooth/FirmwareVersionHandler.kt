/*
 * Holds a manager and one firmware response, and passes that response's version to the manager
 * when called.
 */
package com.quabenor.solvera.heartble.bluetooth

import app.solvera.heart.HeartResponse.Response.FirmwareResponse

class FirmwareVersionHandler(
    private val manager: HeartBleManager,
    private val response: FirmwareResponse
) {
    suspend operator fun invoke() {
        manager.onFirmwareVersion(response.version)
    }
}
