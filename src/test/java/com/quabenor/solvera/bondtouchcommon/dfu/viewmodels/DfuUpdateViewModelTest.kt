/*
 * Follows DfuUpdateViewModel.startDfuProcess without any activity. The DFU command goes to a
 * paired bracelet, the LE scan looks for the bootloader address, the bootloader is connected, and
 * DfuService is started with the bundled package. Progress broadcasts then show up as
 * dfuInformation states. The view model and the client share one BleConnectionCompat built in
 * setUp. The failure tests cover a scan that times out, which ends in Error and unpairs, and a
 * device that was never connected, which ends in Error. Each test calls idle() after every step so
 * the queued Bluetooth callbacks run.
 */
package com.quabenor.solvera.bondtouchcommon.dfu.viewmodels

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quabenor.solvera.R
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.bondtouchble.bluetooth.DfuZipFileProviderImpl
import com.quabenor.solvera.bondtouchble.device.BraceletBootloaderStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import com.quabenor.solvera.bondtouchcommon.dfu.DfuService
import com.quabenor.solvera.braceletDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import no.nordicsemi.android.dfu.DfuBaseService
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
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DfuUpdateViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The adapter is kept so the tests can read its LE scanner's active scans through its shadow.
     */
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private lateinit var prefs: BleBondPrefs
    private lateinit var client: BleBondClient
    private lateinit var viewModel: DfuUpdateViewModel
    private val bootloader = BraceletBootloaderStandIn()

    @Before
    fun setUp() {
        allowBluetooth(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        prefs = BleBondPrefs(app)
        // The same BleConnectionCompat instance goes to both the client and the view model.
        val connectionCompat = BleConnectionCompat(app)
        client = BleBondClient(app, connectionCompat, prefs, scope)
        // The package this provider chooses is checked as R.raw.dfu_v279_hw2g in the started
        // service's extras.
        viewModel = DfuUpdateViewModel(app, client, connectionCompat, DfuZipFileProviderImpl())
    }

    @After
    fun tearDown() {
        // No ViewModelStore owns this view model, so tearDown calls onCleared itself before the
        // client is cleaned up.
        viewModel.onCleared()
        client.cleanup()
        scope.cancel()
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun pairedBracelet(): BluetoothDevice {
        val standIn = BraceletStandIn(Generation.BT2)
        val device = braceletDevice(standIn.services, BRACELET, serve = standIn::serve)
        client.setDevice(device)
        idle()
        // Precondition for the DFU tests: the client must report the bracelet as paired.
        assertTrue(client.stateFlow.value.isPaired)
        return device
    }

    /**
     * Built fresh on each call at BOOTLOADER, with the bootloader's name and its serve handler.
     */
    private fun bootloaderDevice(): BluetoothDevice = braceletDevice(bootloader.services, BOOTLOADER, bootloader.name, bootloader::serve)

    @Test
    fun outdatedBraceletIsUpdatedWithBundledPackageAndCompletes() {
        val bracelet = pairedBracelet()

        viewModel.startDfuProcess(bracelet)
        idle()

        // The DFU command went out and the app scans for the bootloader at the XORed address.
        val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
        assertTrue(scan.scanFilters().all { it.deviceAddress == BOOTLOADER })

        // The bracelet has restarted into its bootloader, which the scan now hears.
        scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, bootloader.advertisement(bootloaderDevice()))
        idle()

        // The bootloader was connected exactly once before DfuService was started.
        assertEquals(1, bootloader.connections)
        val started = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, started.component!!.className)
        assertEquals(BOOTLOADER, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(R.raw.dfu_v279_hw2g, started.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0))

        reportProgress(42)
        // A progress percentage becomes Started with that value, and PROGRESS_COMPLETED becomes
        // Done.
        assertEquals(DfuState.Started(42), viewModel.dfuInformation.value)
        reportProgress(DfuBaseService.PROGRESS_COMPLETED)
        assertEquals(DfuState.Done, viewModel.dfuInformation.value)
    }

    @Test
    fun bootloaderWithoutCachedNameIsUpdatedUnderItsAdvertisedName() {
        viewModel.startDfuProcess(pairedBracelet())
        idle()
        // Clearing the cached name leaves only the advertisement to name the device. The same
        // package must still be chosen.
        val device = bootloaderDevice().also { shadowOf(it).setName(null) }

        shadowOf(adapter.bluetoothLeScanner).activeScans.single().scanCallback()!!
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, bootloader.advertisement(device))
        idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(R.raw.dfu_v279_hw2g, started.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0))
    }

    @Test
    fun bootloaderNotFoundEndsInErrorAndUnpairs() {
        val bracelet = pairedBracelet()

        viewModel.startDfuProcess(bracelet)
        idle()
        // The 8 s scan ends without the bootloader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        idle()

        assertEquals(DfuState.Error, viewModel.dfuInformation.value)
        // A bootloader that is never found also removes the pairing.
        assertFalse(prefs.isPaired())
    }

    @Test
    fun dfuCommandThatCannotBeSentEndsInError() {
        // A device built directly from its address, which the client has never connected to.
        val bracelet = ShadowBluetoothDevice.newInstance(BRACELET)

        viewModel.startDfuProcess(bracelet)
        idle()

        // Not connected: the DFU command can't be sent.
        assertEquals(DfuState.Error, viewModel.dfuInformation.value)
    }

    private fun reportProgress(progress: Int) {
        // Sends the broadcast DfuService would send, tagged with the bootloader address, then
        // drains the looper so the view model's receiver runs.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, progress)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, BOOTLOADER)
        )
        idle()
    }

    private companion object {
        const val BRACELET = "00:11:22:AA:BB:CC"
        // BB xor AA = 11, CC xor AA = 66
        const val BOOTLOADER = "00:11:22:AA:11:66"
    }
}
