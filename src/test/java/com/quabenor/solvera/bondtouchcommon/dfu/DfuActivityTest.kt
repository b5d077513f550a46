package com.quabenor.solvera.bondtouchcommon.dfu

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.device.BraceletBootloaderStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.runBlocking
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper

/**
 * The bracelet's firmware update as the user meets it: the dashboard of a signed-in user whose
 * paired bracelet runs old firmware opens the update screen, the update button starts the DFU
 * command, the bootloader is found and Nordic's DFU service is started with the bundled package.
 * The transfer itself is not played; its progress, completion or error arrive as the library's
 * broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class DfuActivityTest {

    private lateinit var app: SolveRaApplication
    private val bootloader = BraceletBootloaderStandIn()
    private lateinit var dfu: ActivityController<DfuActivity>

    @Before
    fun signInWithAnOutdatedBracelet() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, false, 1), firebaseId = auth.currentUser!!.uid)
            )
        }
        // The bracelet pairs through the app's client and reports firmware 2.7.0 (2.7.9 is bundled).
        val bracelet = BraceletStandIn(Generation.BT2, firmware = "2.7.0")
        val device = ShadowBluetoothDevice.newInstance(BRACELET)
        shadowOf(device).setName("BOND")
        wire(device, bracelet.services) { gatt, callback -> bracelet.serve(gatt, callback) }
        app.bondBleRepository.bleBondClient.setDevice(device)
        waitFor { app.bleBondPrefs.isPaired() }
    }

    @After
    fun tearDown() {
        if (::dfu.isInitialized) dfu.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    private fun wire(
        device: BluetoothDevice,
        services: List<BluetoothGattService>,
        serve: (BluetoothGatt, BluetoothGattCallback) -> BluetoothGattCallback,
    ) {
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            services.forEach(shadowGatt::addDiscoverableService)
            shadowGatt.setGattCallback(serve(gatt, shadowGatt.gattCallback))
        }
    }

    /** Idles the main looper until [condition] holds or a few seconds pass. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return condition()
    }

    /** From the dashboard's update prompt to the running transfer. */
    private fun startUpdateFromDashboard() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        var next: Intent? = null
        waitFor { (next ?: shadowOf(dashboard.get()).nextStartedActivity?.also { next = it }) != null }
        assertEquals(DfuActivity::class.java.name, next?.component?.className)

        dfu = Robolectric.buildActivity(DfuActivity::class.java, next).setup()
        val update = dfu.get().findViewById<android.view.View>(R.id.button_update)
        assertTrue(waitFor { update.isEnabled })
        update.performClick()

        // The DFU command went out; the bracelet restarts into its bootloader, which the scan hears.
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val scans = shadowOf(adapter.bluetoothLeScanner)
        assertTrue(waitFor { scans.activeScans.any { scan -> scan.scanFilters().any { it.deviceAddress == BOOTLOADER } } })
        val scan = scans.activeScans.first { scan -> scan.scanFilters().any { it.deviceAddress == BOOTLOADER } }
        val bootloaderDevice = ShadowBluetoothDevice.newInstance(BOOTLOADER)
        shadowOf(bootloaderDevice).setName(bootloader.name)
        wire(bootloaderDevice, bootloader.services) { gatt, callback -> bootloader.serve(gatt, callback) }
        scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, bootloader.advertisement(bootloaderDevice))

        var started: Intent? = null
        assertTrue(waitFor {
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DfuService::class.java.name }
                ?: started
            started != null
        })
        assertEquals(BOOTLOADER, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(R.raw.dfu_v279_hw2g, started!!.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0))
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, BOOTLOADER))
        ShadowLooper.idleMainLooper()
    }

    private fun progress(percent: Int) = broadcast(Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, percent))

    @Test
    fun anOutdatedBraceletIsUpdatedFromTheDashboardAndTheCompleteScreenShows() {
        startUpdateFromDashboard()

        progress(42)
        val bar = dfu.get().findViewById<ProgressBar>(R.id.dfu_progress_bar_horizontal)
        assertTrue(waitFor { bar.progress == 42 })
        progress(DfuBaseService.PROGRESS_COMPLETED)

        // The bracelet is back and connected: the complete screen shows, and Done closes the flow.
        assertTrue(waitFor { dfu.get().findViewById<android.view.View>(R.id.button_update_done) != null })
        dfu.get().findViewById<android.view.View>(R.id.button_update_done).performClick()
        assertTrue(dfu.get().isFinishing)
        assertTrue(app.bleBondPrefs.isPaired())
    }

    @Test
    fun aFailedUpdateShowsTheErrorAndUnpairs() {
        startUpdateFromDashboard()

        progress(10)
        broadcast(
            Intent(DfuBaseService.BROADCAST_ERROR)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER)
        )

        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(waitFor { shown() != null })
        val dialog = shown()!!
        assertEquals(app.getString(R.string.dfu_update_failed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(app.bleBondPrefs.isPaired())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dfu.get().isFinishing)
    }

    private companion object {
        const val BRACELET = "00:11:22:AA:BB:CC"
        // BB xor AA = 11, CC xor AA = 66
        const val BOOTLOADER = "00:11:22:AA:11:66"
    }
}
