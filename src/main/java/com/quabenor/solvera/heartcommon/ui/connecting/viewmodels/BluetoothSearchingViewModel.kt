/*
 * Runs a single Bluetooth LE scan as soon as the view model is created and publishes the result
 * through a state flow. The scan callback is wrapped in a cancellable coroutine with a time limit.
 * The first matching device, a scanner failure, the time limit or cancellation each end the
 * search. uiState starts at Searching and then moves to Found or NotFound. Clearing the view model
 * cancels the scan job, and that cancellation stops the scanner.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartble.bluetooth.utils.ScanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import timber.log.Timber

class BluetoothSearchingViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Milliseconds.
         */
        const val SCAN_TIMEOUT = 25 * 1000L
    }

    /**
     * This is assigned only when canScan passes. Cancelling it stops the scanner through
     * invokeOnCancellation.
     */
    private var scanJob: Job? = null

    private val _uiState = MutableStateFlow<BluetoothSearchState>(BluetoothSearchState.Searching)

    val uiState: StateFlow<BluetoothSearchState> = _uiState

    private val scanner = BluetoothLeScannerCompat.getScanner()

    init {
        // Scanning starts during construction, and Searching is already the initial state, so
        // observers don't need to trigger anything.
        startScanning()
    }

    private fun cancelJobs() {
        scanJob?.cancel()
    }

    private fun onDeviceFound(device: BluetoothDevice) {
        // This runs inside the scan coroutine after it resumes, so the state update below still
        // happens, because nothing suspends after the cancel.
        cancelJobs()
        _uiState.update { BluetoothSearchState.Found(device) }
    }

    private fun onDevicesNotFound() {
        cancelJobs()
        _uiState.update { BluetoothSearchState.NotFound }
    }

    private fun startScanning() {
        Timber.i("Starting search.")

        // When canScan rejects, no job is launched and the state goes straight to NotFound.
        if (!BluetoothHelper.canScan(getApplication())) {
            Timber.e("Error cannot start scan")
            onDevicesNotFound()
            return
        }

        scanJob = viewModelScope.launch {
            try {
                val deviceNames = listOf("BondHeart", "BOND_H_DFU")
                val heartMonitor =
                    withTimeoutOrNull(SCAN_TIMEOUT.milliseconds) {
                        suspendCancellableCoroutine<BluetoothDevice> { continuation ->
                            val scanCallback: ScanCallback = object : ScanCallback() {
                                override fun onScanFailed(errorCode: Int) {
                                    super.onScanFailed(errorCode)
                                    Timber.d("Scan failed with error: $errorCode")
                                    scanner.stopScan(this)
                                    continuation.resumeWithException(
                                        ScanException("Scan failed with error: $errorCode")
                                    )
                                }

                                override fun onScanResult(callbackType: Int, result: ScanResult) {
                                    super.onScanResult(callbackType, result)
                                    Timber.d("On scan result: $result")
                                    // Nothing else stops the scanner on success, so it is stopped
                                    // here before the first result resumes the continuation.
                                    scanner.stopScan(this)
                                    continuation.resume(result.device)
                                }
                            }
                            // Each name gets its own filter, and a device matching any of them is
                            // reported, for example one advertising as BOND_H_DFU.
                            val scanFilters = deviceNames.map { ScanFilter.Builder().setDeviceName(it).build() }
                            val scanSettings = ScanSettings.Builder().apply {
                                setLegacy(false)
                                setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
                                setUseHardwareBatchingIfSupported(false)
                            }.build()
                            scanner.startScan(
                                scanFilters,
                                scanSettings,
                                scanCallback
                            )
                            Timber.d("Scanning device with names: $deviceNames")

                            // This runs on timeout or on cancellation from onCleared, and it stops
                            // the scanner so it doesn't keep running after the coroutine ends.
                            continuation.invokeOnCancellation {
                                Timber.w("Scanning device cancelled")
                                scanner.stopScan(scanCallback)
                            }
                        }
                    }


                if (heartMonitor == null) {
                    onDevicesNotFound()
                } else {
                    Timber.d("Device found: $heartMonitor")
                    onDeviceFound(heartMonitor)
                }

            } catch (e: Exception) {
                // Scan error
                Timber.e(e, "Error on scanForBatchResults")
                // Any exception ends as NotFound. This includes ScanException from onScanFailed
                // and the CancellationException thrown when onCleared cancels the job.
                onDevicesNotFound()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelJobs()
    }
}
