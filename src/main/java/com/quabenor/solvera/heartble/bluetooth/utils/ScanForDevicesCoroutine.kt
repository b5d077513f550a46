/*
 * Turns a one-shot BLE scan into a suspend call. scanForDevices starts a scan filtered by device
 * name and suspends until ScanResultCallback resumes it with the first matching device or a
 * ScanException. suspendCoroutineWithTimeout wraps the wait in withTimeout, so a scan that finds
 * no match ends in TimeoutCancellationException. That cancellation runs ScanCancelHandler, which
 * stops the scan.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import timber.log.Timber
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun BluetoothLeScannerCompat.scanForDevices(devicesNames: List<String>, timeout: Duration) =
    suspendCoroutineWithTimeout<BluetoothDevice>(timeout) { cont ->
        val scanCallback = ScanResultCallback(this@scanForDevices, cont)

        // One filter per name, so a device matching any of the names is reported.
        val filters = devicesNames.map {
            ScanFilter.Builder()
                .setDeviceName(it)
                .build()
        }
        val scanSettings = ScanSettings.Builder().apply {
            setLegacy(false)
            setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            setNumOfMatches(ScanSettings.MATCH_NUM_FEW_ADVERTISEMENT)
            setUseHardwareBatchingIfSupported(false)
        }.build()

        startScan(filters, scanSettings, scanCallback)
        Timber.d( "Scanning device with names: $devicesNames")
        // Registered after startScan so that cancellation or timeout stops this same callback.
        cont.invokeOnCancellation(ScanCancelHandler(scanner = this@scanForDevices, scanCallback = scanCallback))
    }

/**
 * Suspends like suspendCancellableCoroutine, and throws TimeoutCancellationException once
 * [timeout] passes without a resume.
 */
suspend fun <T> suspendCoroutineWithTimeout(
    timeout: Duration,
    block: (CancellableContinuation<T>) -> Unit
): T = withTimeout(timeout) {
    suspendCancellableCoroutine(block)
}
