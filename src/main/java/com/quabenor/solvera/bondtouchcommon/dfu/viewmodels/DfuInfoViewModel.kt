/*
 * Wraps a BLE client and its saved pairing settings for a firmware-update info screen. Bluetooth
 * and location LiveData are exposed as flows, and the client's shared state flow is split into
 * connection and battery flows that skip repeats. The screen sets device and forceDfu before
 * calling connectIfNeeded. isConnected, isLowBattery and needsDfuUpdate read the client's current
 * state value at call time, not through the flows.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.BondBatteryInfo
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

class DfuInfoViewModel(
    private val bleBondClient: BleBondClient,
    private val bleBondPrefs: BleBondPrefs,
    bluetoothLiveData: BluetoothLiveData,
    locationLiveData: LocationStateLiveData,
) : ViewModel() {
    val bluetoothFlow = bluetoothLiveData.asFlow()
    val locationFlow = locationLiveData.asFlow()

    /**
     * distinctUntilChanged drops states whose connection value equals the previous one, so an
     * update that changes only the battery emits nothing here.
     */
    val connectionStateFlow = DfuInfoConnectionStateFlow(bleBondClient.stateFlow).distinctUntilChanged()
    /**
     * Repeats are judged by BondBatteryInfo equality, so a change in connection state alone emits
     * nothing here.
     */
    val batteryFlow = DfuInfoBatteryStateFlow(bleBondClient.stateFlow).distinctUntilChanged()

    /**
     * Must be set before connectIfNeeded; while it is null that call does nothing.
     */
    var device: BluetoothDevice? = null

    var forceDfu: Boolean = false

    fun connectIfNeeded() {
        // When prefs report a pairing, no connection is started here, even if device is set.
        if (!bleBondPrefs.isPaired()) {
            device?.let { bluetoothDevice ->
                Timber.d("Invoking connect from dfu.")
                bleBondClient.setDevice(bluetoothDevice)
            }
        }
    }

    /**
     * Every state other than DISCONNECTED counts as connected.
     */
    fun isConnected() = bleBondClient.stateFlow.value.connectionState != ConnectionState.DISCONNECTED

    fun isLowBattery(): Boolean {
        if (isConnected()) {
            val batteryInfo = bleBondClient.stateFlow.value.batteryInfo
            val percent = batteryInfo.batteryLevel
            // -1 means the battery level is not known
            if (batteryInfo.isBatteryLow || percent <= LOW_BATTERY_PERCENT_THRESHOLD && percent != -1) {
                return true
            }
        }
        return false
    }

    /**
     * forceDfu makes this true whatever the device reports; otherwise any firmware state other
     * than NO_UPDATE_NEEDED counts.
     */
    fun needsDfuUpdate() = forceDfu || bleBondClient.stateFlow.value.firmwareUpdate != FirmwareUpdateState.NO_UPDATE_NEEDED

    companion object {
        const val LOW_BATTERY_PERCENT_THRESHOLD = 40
    }

    // Maps each BLE state to its connection state.
    private class DfuInfoConnectionStateFlow(
        private val stateFlow: Flow<BondBleState>,
    ) : Flow<ConnectionState> {
        /**
         * Each collect starts its own collection of the client's state flow and passes every state
         * through the mapping collector.
         */
        override suspend fun collect(collector: FlowCollector<ConnectionState>) {
            stateFlow.collect(
                DfuInfoConnectionStateCollector(
                    collector
                )
            )
        }

        private class DfuInfoConnectionStateCollector(
            private val downstream: FlowCollector<ConnectionState>,
        ) : FlowCollector<BondBleState> {
            override suspend fun emit(value: BondBleState) {
                downstream.emit(value.connectionState)
            }
        }
    }

    // Maps each BLE state to its battery info.
    private class DfuInfoBatteryStateFlow(
        private val stateFlow: Flow<BondBleState>,
    ) : Flow<BondBatteryInfo> {
        override suspend fun collect(collector: FlowCollector<BondBatteryInfo>) {
            stateFlow.collect(
                DfuInfoBatteryStateCollector(
                    collector
                )
            )
        }

        private class DfuInfoBatteryStateCollector(
            private val downstream: FlowCollector<BondBatteryInfo>,
        ) : FlowCollector<BondBleState> {
            override suspend fun emit(value: BondBleState) {
                downstream.emit(value.batteryInfo)
            }
        }
    }
}
