/*
 * Bridges scanner callbacks into the waiting continuation. The first result resumes it with that
 * device, and a failure resumes it with a ScanException carrying the error code. In both cases the
 * scan is stopped before resuming, so the scanner stops delivering to this callback.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ScanResultCallback(
    private val scanner: BluetoothLeScannerCompat,
    private val cont: CancellableContinuation<BluetoothDevice>
) : ScanCallback() {
    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        Timber.d( "Scan failed with error: $errorCode")
        scanner.stopScan(this)
        cont.resumeWithException(ScanException("Scan failed with error: $errorCode"))
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        Timber.d("On scan result: $result")
        scanner.stopScan(this)
        cont.resume(result.device)
    }
}
