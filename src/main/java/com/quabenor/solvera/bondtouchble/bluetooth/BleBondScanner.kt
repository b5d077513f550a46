/*
 * Runs BLE scans with filters built from an optional address and device names. Each newly seen
 * device is collected into one list, and the whole list goes to a weakly held listener whenever it
 * grows. A scan either ends on a main-thread timeout that stops it and reports success, or runs
 * with no limit until stopScan. isScanning blocks overlapping starts, and a failure from the
 * platform or a missing scanner is reported through onScanFailure.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.lang.ref.WeakReference
import timber.log.Timber

class BleBondScanner(context: Context, callback: ScanListener) {
    interface ScanListener {
        fun onScanResultsUpdated(deviceList: ArrayList<BleDevice>)
        fun onScanSuccess()
        fun onScanFailure()
    }

    companion object {
        private const val MAX_SCAN_DURATION_MILLIS = 20 * 1000 // ms
        private const val MAX_SCAN_DURATION_DFU_MILLIS = 8 * 1000 // ms
        private const val SCAN_REPORT_DELAY_MILLIS = 500
        private const val ENABLE_SERVICE_FILTER = false
        private const val ENABLE_REPORT_DELAY = false
        private const val NO_MAX_SCAN_DURATION = -1
    }

    /**
     * Weak so the scanner does not keep the listener alive; callbacks are silently dropped once it
     * is collected.
     */
    private val ref: WeakReference<ScanListener> = WeakReference(callback)
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Cleared at each startScan; the same list instance is handed to the listener on every update.
     */
    private val deviceList: ArrayList<BleDevice> = ArrayList()

    private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    private var isScanning = false

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            Timber.d("onBatchScanResults() called with: results = [" + results + "]")
            super.onBatchScanResults(results)
            // Adds every result in the batch but notifies once, and only if at least one result
            // was new.
            var reportDevices = false
            results.forEach { res ->
                if (!reportDevices) {
                    reportDevices = addDevice(res)
                } else {
                    addDevice(res)
                }
            }
            if (reportDevices) {
                ref.get()?.onScanResultsUpdated(deviceList)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            Timber.d("onScanResult() called with: callbackType = [" + callbackType + "], result = [" + result + "]")
            if (addDevice(result)) {
                ref.get()?.onScanResultsUpdated(deviceList)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.e("BLE scan failed: $errorCode")
            stopScan()
            ref.get()?.onScanFailure()
        }
    }

    /**
     * Returns true only when no equal BleDevice is already in the list; a missing scan record
     * gives the name "N/A".
     */
    private fun addDevice(scanResult: ScanResult): Boolean {
        val deviceName = if (scanResult.scanRecord != null) {
            scanResult.scanRecord!!.deviceName
        } else {
            "N/A"
        }
        Timber.d("scanResult = [$deviceName]")
        Timber.d("scanResult = [$deviceName]")

        val newDevice = BleDevice(deviceName, scanResult.device)

        if (!deviceList.contains(newDevice)) {
            deviceList.add(newDevice)
            return true
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun startScan(
        address: String?, duration: Int = MAX_SCAN_DURATION_MILLIS, deviceNames: List<String>?,
        scanMode: Int = ScanSettings.SCAN_MODE_LOW_LATENCY
    ) {
        if (isScanning) {
            Timber.w("Error starting scan: already in progress.")
            return
        }

        // The -1 from startScanInfinitely disables the timeout; any value above it, including 0,
        // posts one.
        val scanDurationLimited = duration > NO_MAX_SCAN_DURATION
        Timber.d(
            "startScan() called with: address = [" + address + "], duration = [" +
                    duration + "], deviceName = [" + deviceNames + "]"
        )
        deviceList.clear()

        val filters = ArrayList<ScanFilter>()
        // With names, there is one filter per name, each also carrying the address if given, so a
        // device matching any filter is reported. With no names, a single filter holds only the
        // address, or nothing at all, which matches every device.
        if (!deviceNames.isNullOrEmpty()) {
            for (deviceName in deviceNames) {
                val builder = ScanFilter.Builder()
                if (!TextUtils.isEmpty(address)) {
                    builder.setDeviceAddress(address)
                }
                if (!TextUtils.isEmpty(deviceName)) {
                    builder.setDeviceName(deviceName)
                }
                filters += builder.build()
            }
        } else {
            filters += ScanFilter.Builder().apply {
                if (!address.isNullOrEmpty()) {
                    setDeviceAddress(address)
                }
            }.build()
        }

        val settingsBuilder = ScanSettings.Builder()
            .setScanMode(scanMode)

        // A null adapter or scanner, as when Bluetooth is off, fails at once without setting
        // isScanning.
        val scanner = bluetoothAdapter?.bluetoothLeScanner
        if (scanner == null) {
            Timber.e("startScan: Scanner is null.")
            ref.get()?.onScanFailure()
            return
        }
        scanner.startScan(filters, settingsBuilder.build(), scanCallback)
        this.isScanning = true
        if (scanDurationLimited) {
            // This is in case we never find the device. Makes sure we don't scan forever.
            this.handler.postDelayed({
                // Reaching the timeout counts as success even when nothing was found;
                // onScanSuccess is called after the scan is stopped.
                Timber.d("Scan timeout")
                stopScan()
                ref.get()?.onScanSuccess()
            }, duration.toLong())
        }
    }

    /**
     * DFU scans use the shorter 8 second limit and the DFU device name list.
     */
    fun startScanDfu(dfuAddress: String?) {
        startScan(
            dfuAddress, MAX_SCAN_DURATION_DFU_MILLIS,
            SolveRaConstants.solveRaDfuDeviceNames(), ScanSettings.SCAN_MODE_LOW_LATENCY
        )
    }

    /**
     * Low-power scan with no timeout; it runs until stopScan or a scan failure.
     */
    fun startScanInfinitely(address: String, deviceNames: List<String>) {
        startScan(address, NO_MAX_SCAN_DURATION, deviceNames, ScanSettings.SCAN_MODE_LOW_POWER)
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Runs before the isScanning check so a pending timeout is always cancelled, even when no
        // scan is active.
        handler.removeCallbacksAndMessages(null) // cancel timers, if any
        if (!isScanning) {
            return
        }
        this.isScanning = false
        Timber.d("stopScan()")
        val scanner = bluetoothAdapter?.bluetoothLeScanner
        if (scanner == null) {
            Timber.e("stopScan: Scanner is null.")
            return
        }
        scanner.stopScan(scanCallback)
    }
}
