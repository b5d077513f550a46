/*
 * Plays the firmware update through the app's own SolveRaApplication objects (bondBleRepository's
 * client and bleBondPrefs), so setup pairs through them and the asserts read them.
 * startUpdateFromDashboard holds the shared path: it opens the dashboard, captures the intent for
 * DfuActivity, clicks update, answers the bootloader scan, and finds the DfuService start with its
 * extras. After that, each test feeds the library's broadcasts through broadcast(). That helper
 * tags each broadcast with the bootloader address and drains the main looper. tearDown takes the
 * activity down only if a test got far enough to build it, then signs out.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.ANN
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.bondtouchble.device.BraceletBootloaderStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import com.quabenor.solvera.braceletDevice
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.signIn
import com.quabenor.solvera.waitUntil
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
import org.robolectric.shadows.ShadowDialog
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
    /**
     * Set only once the dashboard has launched DfuActivity, which is why tearDown checks
     * isInitialized first.
     */
    private lateinit var dfu: ActivityController<DfuActivity>

    @Before
    fun signInWithAnOutdatedBracelet() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        allowBluetooth(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        onThePhone(signIn(ANN), profile = UserProfile("Ann", 7, false, 1))
        // The bracelet pairs through the app's client and reports firmware 2.7.0 (2.7.9 is bundled).
        val standIn = BraceletStandIn(Generation.BT2, firmware = "2.7.0")
        // The bracelet is paired at BRACELET. The scan and the service extras are then expected at
        // BOOTLOADER.
        app.bondBleRepository.bleBondClient.setDevice(braceletDevice(standIn.services, BRACELET, serve = standIn::serve))
        // setUp blocks until the prefs report a pairing, so the dashboard starts out with a
        // paired, outdated bracelet.
        waitUntil("paired") { app.bleBondPrefs.isPaired() }
    }

    @After
    fun tearDown() {
        // Pause, stop and destroy step the activity back down in lifecycle order.
        if (::dfu.isInitialized) dfu.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    /** From the dashboard's update prompt to the running transfer. */
    private fun startUpdateFromDashboard() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        var next: Intent? = null
        // nextStartedActivity hands each started intent out once. The first non-null value is kept
        // in next, and the elvis operator stops later polls from reading it again and getting
        // null.
        waitUntil { (next ?: shadowOf(dashboard.get()).nextStartedActivity?.also { next = it }) != null }
        assertEquals(DfuActivity::class.java.name, next?.component?.className)

        // The captured intent is passed on, so DfuActivity starts with whatever extras the
        // dashboard put in it.
        dfu = Robolectric.buildActivity(DfuActivity::class.java, next).setup()
        val update = dfu.get().findViewById<android.view.View>(R.id.button_update)
        // The assert on waitUntil fails the test at this line if the button never becomes enabled,
        // instead of clicking a disabled view.
        assertTrue(waitUntil { update.isEnabled })
        update.performClick()

        // The DFU command went out; the bracelet restarts into its bootloader, which the scan hears.
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val scans = shadowOf(adapter.bluetoothLeScanner)
        // Other scans may be running too. So the test waits for any scan whose filters name the
        // bootloader address, then picks that one with first rather than single.
        assertTrue(waitUntil { scans.activeScans.any { scan -> scan.scanFilters().any { it.deviceAddress == BOOTLOADER } } })
        val scan = scans.activeScans.first { scan -> scan.scanFilters().any { it.deviceAddress == BOOTLOADER } }
        val bootloaderDevice = braceletDevice(bootloader.services, BOOTLOADER, bootloader.name, bootloader::serve)
        // Calling the captured scan callback directly delivers the bootloader's advertisement as a
        // match.
        scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, bootloader.advertisement(bootloaderDevice))

        var started: Intent? = null
        assertTrue(waitUntil {
            // generateSequence drains every queued service start until null and keeps the first
            // DfuService. The elvis operator holds on to an earlier find when a later poll drains
            // nothing.
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DfuService::class.java.name }
                ?: started
            started != null
        })
        assertEquals(BOOTLOADER, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // With a default of 0, a missing resource extra fails the comparison instead of throwing.
        assertEquals(R.raw.dfu_v279_hw2g, started!!.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0))
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, BOOTLOADER))
        // Local broadcasts are delivered through the main looper, so it is drained before the
        // caller checks the UI.
        ShadowLooper.idleMainLooper()
    }

    private fun progress(percent: Int) = broadcast(Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, percent))

    @Test
    fun anOutdatedBraceletIsUpdatedFromTheDashboardAndTheCompleteScreenShows() {
        startUpdateFromDashboard()

        progress(42)
        val bar = dfu.get().findViewById<ProgressBar>(R.id.dfu_progress_bar_horizontal)
        assertTrue(waitUntil { bar.progress == 42 })
        progress(DfuBaseService.PROGRESS_COMPLETED)

        // The bracelet is back and connected: the complete screen shows, and Done closes the flow.
        assertTrue(waitUntil { dfu.get().findViewById<android.view.View>(R.id.button_update_done) != null })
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

        // The lambda re-reads the shown dialogs on each call and takes the last AlertDialog that
        // is still showing.
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertTrue(waitUntil { shown() != null })
        val dialog = shown()!!
        assertEquals(app.getString(R.string.dfu_update_failed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(app.bleBondPrefs.isPaired())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is drained so the click's handler runs before isFinishing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(dfu.get().isFinishing)
    }

    private companion object {
        /**
         * Must match the address paired in setUp, because BOOTLOADER is derived from it.
         */
        const val BRACELET = "00:11:22:AA:BB:CC"
        // BB xor AA = 11, CC xor AA = 66
        const val BOOTLOADER = "00:11:22:AA:11:66"
    }
}
