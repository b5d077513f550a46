/*
 * Stops the given callback's scan when the awaiting coroutine is cancelled, including cancellation
 * by timeout.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import timber.log.Timber

class ScanCancelHandler(private val scanner: BluetoothLeScannerCompat, private val scanCallback: ScanResultCallback) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Timber.w( "Scanning device cancelled")
        scanner.stopScan(scanCallback)
    }
}
