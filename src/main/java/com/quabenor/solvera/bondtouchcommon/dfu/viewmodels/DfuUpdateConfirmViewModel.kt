/*
 * Backs a firmware-update confirm screen by handing a chosen device to the BLE client and exposing
 * the client's connection state as a flow. The query methods read saved prefs or the client's
 * current state value at call time.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DfuUpdateConfirmViewModel(
    private val bleBondClient: BleBondClient,
    private val bleBondPrefs: BleBondPrefs,
) : ViewModel() {
    /**
     * No distinctUntilChanged is applied, so a state update that keeps the same connection state
     * still emits it again.
     */
    val connectionStateFlow: Flow<ConnectionState> = DfuUpdateConnectionStateFlow(bleBondClient.stateFlow)

    /**
     * Sets the device unconditionally, with no check of saved pairing.
     */
    fun connect(device: BluetoothDevice) {
        bleBondClient.setDevice(device)
    }

    /**
     * Comes from saved prefs rather than live BLE state, and may be null.
     */
    fun getSolveRaDeviceType(): SolveRaGeneration? = bleBondPrefs.solveRaDeviceType

    /**
     * True only for OOBE exactly; other connected states give false.
     */
    fun isOobe() = bleBondClient.stateFlow.value.connectionState == ConnectionState.OOBE

    fun isPaired() = bleBondClient.stateFlow.value.isPaired

    // Maps each BLE state to its connection state.
    private class DfuUpdateConnectionStateFlow(
        private val stateFlow: Flow<BondBleState>,
    ) : Flow<ConnectionState> {
        /**
         * Every collector gets its own collection of the upstream state flow.
         */
        override suspend fun collect(collector: FlowCollector<ConnectionState>) {
            stateFlow.collect(
                DfuUpdateConnectionStateCollector(
                    collector
                )
            )
        }

        private class DfuUpdateConnectionStateCollector(
            private val downstream: FlowCollector<ConnectionState>,
        ) : FlowCollector<BondBleState> {
            override suspend fun emit(value: BondBleState) {
                downstream.emit(value.connectionState)
            }
        }
    }
}
