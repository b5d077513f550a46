/*
 * Connects to the device from a scan result through the repository, but only if the repository's
 * manager is not already connected and Bluetooth permission is granted. Each early exit only logs.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

internal class HeartBleScanConnect(
    private val repository: HeartBleRepository,
    private val result: ScanResult
) {

    suspend operator fun invoke() {
        val manager = repository.heartBleManager
        // A null manager counts as not connected, so the first result goes on to the permission
        // check.
        if (manager != null && manager.isConnected) {
            Timber.d("Scan: already connected, skipping...")
            return
        }

        if (!BluetoothHelper.hasBluetoothPermission(repository.context)) {
            Timber.e("Scan: Cannot connect to paired device, no Bluetooth permissions")
            return
        }

        Timber.d("Scan: connecting to device.")
        val device = result.device
        repository.connect(device)
    }

}
