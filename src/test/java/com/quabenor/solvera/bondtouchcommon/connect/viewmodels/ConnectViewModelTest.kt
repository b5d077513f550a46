/*
 * Checks ConnectViewModel's step machine by driving its public callbacks and reading back
 * state.value.step, errorInfo and connectionStateFlow. Setup builds one BleBondPrefs and passes it
 * to both the BleBondClient and the view model, so the pairing the client writes is what the prefs
 * assertions read. The client runs on a main-thread scope, which idle() drains after connect().
 * Only the pairing test needs the looper; the error tests assert right after the call, because
 * those steps change without any Bluetooth traffic.
 */
package com.quabenor.solvera.bondtouchcommon.connect.viewmodels

import android.app.Application
import android.os.Looper
import com.quabenor.solvera.R
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity.ScannerType
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel.ErrorType
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel.Step
import com.quabenor.solvera.braceletDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Main.immediate keeps the client's coroutines on the main looper, so idle() can run them.
     * SupervisorJob stops one failed child from cancelling its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var prefs: BleBondPrefs
    private lateinit var client: BleBondClient
    private lateinit var viewModel: ConnectViewModel

    @Before
    fun setUp() {
        allowBluetooth()
        prefs = BleBondPrefs(app)
        client = BleBondClient(app, BleConnectionCompat(app), prefs, scope)
        viewModel = ConnectViewModel(client, BluetoothLiveData(app), prefs, app)
    }

    @After
    fun tearDown() {
        // The client is cleaned up while its scope is still active. The scope is then cancelled so
        // no coroutine started by the test outlives it.
        client.cleanup()
        scope.cancel()
    }

    private fun idle() {
        // Each pass runs only the tasks already queued, and tasks they post need another pass.
        // Twenty is a fixed number of passes, not a wait on a condition.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun selectedBraceletIsSetUpAndPaired() {
        val standIn = BraceletStandIn(Generation.BT4)
        val device = braceletDevice(standIn.services, serve = standIn::serve)

        // Selecting a device only moves the step to Setup. No connection is made until connect().
        viewModel.onDeviceSelected(device)
        assertEquals(Step.Setup, viewModel.state.value.step)

        viewModel.connect()
        // connect() only starts the work. Idling lets the GATT exchange and the pairing finish
        // before the asserts.
        idle()

        assertEquals(ConnectionState.CONNECTED, runBlocking { viewModel.connectionStateFlow.first() })
        assertTrue(prefs.isPaired())
        // The stored auid must be the one that BraceletStandIn hands out on pairing.
        assertEquals(standIn.pairedAuid, prefs.auid)
    }

    @Test
    fun connectWithoutSelectedBraceletShowsPairFailed() {
        // No device was selected, so connect() ends in PairFail at once, without idling.
        viewModel.connect()

        assertEquals(Step.Error(ErrorType.PairFail), viewModel.state.value.step)
    }

    @Test
    fun timeoutWithCompanionScannerOffersLegacyScanner() {
        viewModel.setScannerType(ScannerType.CompanionDeviceScanner)

        viewModel.onConnectionTimeout()

        val info = runBlocking { viewModel.errorInfo.first() }
        assertEquals(R.string.connect_error_timeout_main, info.title)
        assertTrue(info.allowBleScanner)

        viewModel.onTryLegacyScannerButton()
        // The button does not change the step. It records which scanner to relaunch in
        // state.relaunchScanner.
        assertEquals(ScannerType.BleScanner, viewModel.state.value.relaunchScanner)
    }

    @Test
    fun noBraceletFoundWithLegacyScannerOffersNoOtherScanner() {
        viewModel.setScannerType(ScannerType.BleScanner)

        viewModel.onNoDevicesFound()

        assertFalse(runBlocking { viewModel.errorInfo.first() }.allowBleScanner)
        // With the legacy scanner already in use, the main button searches again with that same
        // scanner.
        viewModel.onErrorMainButton()
        assertEquals(Step.Searching(ScannerType.BleScanner), viewModel.state.value.step)
    }

    @Test
    fun bluetoothOffShowsNoBluetoothAndMainButtonAsksToEnableIt() {
        viewModel.onBleChanged(false)

        assertEquals(Step.Error(ErrorType.NoBluetooth), viewModel.state.value.step)
        viewModel.onErrorMainButton()
        // The main button only raises the enableBle flag in state and does not turn Bluetooth on
        // itself.
        assertTrue(viewModel.state.value.enableBle)
    }
}
