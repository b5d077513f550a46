/*
 * Checks DfuInfoViewModel's two decisions, needsDfuUpdate and isLowBattery, against what a
 * connected BleBondClient reports. Every test first runs connect(), which sets the device and
 * drains the main looper, because the view model reads the client's state only after the GATT
 * exchange has run. forceDfu turns the firmware decision into a yes whatever the reported version.
 * The battery test changes the level after connecting, then drains the looper again so the new
 * value reaches the client.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

import android.app.Application
import android.os.Looper
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
import com.quabenor.solvera.braceletDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
class DfuInfoViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var client: BleBondClient
    private lateinit var viewModel: DfuInfoViewModel

    @Before
    fun setUp() {
        allowBluetooth()
        val prefs = BleBondPrefs(app)
        client = BleBondClient(app, BleConnectionCompat(app), prefs, scope)
        // The prefs stay a local. Only the client has to be kept for cleanup.
        viewModel = DfuInfoViewModel(client, prefs, BluetoothLiveData(app), LocationStateLiveData(app))
    }

    @After
    fun tearDown() {
        client.cleanup()
        scope.cancel()
    }

    private fun connect(standIn: BraceletStandIn) {
        // setDevice only starts the connection. The 20 looper passes let the services be read
        // before any assert.
        client.setDevice(braceletDevice(standIn.services, serve = standIn::serve))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun outdatedFirmwareNeedsUpdate() {
        connect(BraceletStandIn(Generation.BT2, firmware = "2.7.0"))

        // For firmware 2.7.0 the client's own state already says an update is needed, and the view
        // model agrees with it.
        assertEquals(FirmwareUpdateState.FIRMWARE_UPDATE_NEEDED, client.stateFlow.value.firmwareUpdate)
        assertTrue(viewModel.needsDfuUpdate())
    }

    @Test
    fun currentFirmwareNeedsUpdateOnlyWhenForced() {
        connect(BraceletStandIn(Generation.BT2))

        assertFalse(viewModel.needsDfuUpdate())
        // forceDfu can be set from outside. Once it is true, needsDfuUpdate answers yes even for
        // current firmware.
        viewModel.forceDfu = true
        assertTrue(viewModel.needsDfuUpdate())
    }

    @Test
    fun batteryAtFortyPercentIsTooLowForUpdate() {
        val standIn = BraceletStandIn(Generation.BT2, firmware = "2.7.0")
        connect(standIn)
        // At the level the bracelet starts with, the battery is not low.
        assertFalse(viewModel.isLowBattery())

        standIn.setBattery(40)
        // The new level is reported after connecting, so the looper must run again before the view
        // model can see 40.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(viewModel.isLowBattery())
    }
}
