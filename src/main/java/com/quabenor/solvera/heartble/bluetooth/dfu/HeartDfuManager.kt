/*
 * Runs a firmware update over Bluetooth as a Flow of DfuState values, which starts its work each
 * time it is collected. Collecting it registers a log listener, checks permissions, then launches
 * a coroutine that uses the given device or scans for one, registers a progress listener and
 * starts the update service with the chosen zip. Library callbacks become emitted states, and the
 * terminal ones close the flow. awaitClose then cancels the scan, aborts the service and
 * unregisters both listeners.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartble.bluetooth.utils.scanForDevices
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.dfu.DfuLogListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import timber.log.Timber

class HeartDfuManager(private val context: Context) {

    // Forwards DFU library log events to the logger by numeric level
    private val dfuLogListener: DfuLogListener = DfuLogListener { _, level, message ->
        when (level) {
            0 -> Timber.d(message)
            1 -> Timber.v(message)
            5 -> Timber.i(message)
            10 -> Timber.i(message)
            15 -> Timber.w(message)
            20 -> Timber.e(message)
            else -> Timber.d(message)
        }
    }

    /**
     * Notification channels exist only from API 26, so older versions skip creating one for the
     * foreground update service.
     */
    init {
        if (Build.VERSION.SDK_INT >= 26) {
            DfuServiceInitiator.createDfuNotificationChannel(
                context
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun start(
        dfuFile: DfuHelper,
        device: BluetoothDevice? = null
    ): Flow<DfuState> = callbackFlow {

        DfuServiceListenerHelper.registerLogListener(context, dfuLogListener)
        // Assigned only once the service starts inside the launched job, so it stays null if the
        // flow closes earlier, and awaitClose then sends no abort.
        var dfuServiceController: DfuServiceController? = null
        val scanner = BluetoothLeScannerCompat.getScanner()


        // Abort, completion and error emit a final state and close the channel, which runs the
        // awaitClose cleanup. Enabling DFU mode and progress only emit. trySend never suspends the
        // callback.
        val callback = object : DfuProgressListenerAdapter() {
            override fun onDfuAborted(deviceAddress: String) {
                trySend(DfuState.Aborted)
                close()
            }

            override fun onDfuCompleted(deviceAddress: String) {
                trySend(DfuState.Completed)
                close()
            }

            override fun onEnablingDfuMode(deviceAddress: String) {
                trySend(DfuState.InitializingDfu)
            }

            override fun onError(
                deviceAddress: String,
                error: Int,
                errorType: Int,
                message: String?
            ) {
                trySend(DfuState.Error(message))
                close()
            }

            override fun onProgressChanged(
                deviceAddress: String,
                percent: Int,
                speed: Float,
                avgSpeed: Float,
                currentPart: Int,
                partsTotal: Int
            ) {
                // The instantaneous speed is dropped; only the average is reported, with the part
                // counters.
                trySend(DfuState.Uploading(percent, avgSpeed, currentPart, partsTotal))
            }
        }

        if (!BluetoothHelper.hasBluetoothPermission(context)) {
            Timber.e("Scan: Cannot perform DFU, no Bluetooth permissions")
            trySend(DfuState.Error("No Bluetooth permissions!"))
            close()
        }

        trySend(DfuState.Starting)

        val job: Job = launch {

            // An explicit device skips scanning. Otherwise the scan is capped at 15 seconds, and a
            // timeout yields null, reported below as not found.
            val foundDevice = device ?: withTimeoutOrNull(15.seconds) {
                scanner.scanForDevices(
                    listOf(
                        "BOND_H_DFU"
                    ),
                    15.seconds
                )
            }

            if (foundDevice == null) {
                trySend(DfuState.Error("Device not found!"))
                close()
                return@launch
            }


            // Registered only after a device is known, so progress is forwarded only for an update
            // that actually gets started.
            DfuServiceListenerHelper.registerProgressListener(context, callback)

            // Forces DFU mode, runs the service in the foreground, allows three retries and
            // disables resume, so every upload starts from the beginning.
            val starter = DfuServiceInitiator(foundDevice.address).apply {
                setForceDfu(true)
                setForeground(true)
                setNumberOfRetries(3)
                disableResume()
                setDeviceName(foundDevice.name)
            }

            // Both branches yield the configured initiator, so the service starts whichever source
            // was chosen.
            when (dfuFile) {
                is ResDfuFile -> starter.setZip(dfuFile.resId)
                is UriDfuFile -> starter.setZip(
                    dfuFile.uri,
                    null
                )
            }.also {
                dfuServiceController = it.start(context, HeartDfuService::class.java)
            }
        }

        // Runs when a terminal callback closes the channel or the collector cancels; cancelling
        // the job also stops a scan still in progress.
        awaitClose {
            Timber.d("Stopping Dfu...")

            job.cancel()
            dfuServiceController?.abort()
            DfuServiceListenerHelper.unregisterProgressListener(context, callback)
            DfuServiceListenerHelper.unregisterLogListener(context, dfuLogListener)
        }
    }
}
