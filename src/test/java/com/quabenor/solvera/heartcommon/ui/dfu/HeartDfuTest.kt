/*
 * Before each test the user signs in with Bluetooth permissions granted but the adapter off, and
 * the heart device's address is stored as paired. openDeviceSettings walks to the device page,
 * turns Bluetooth on by broadcast and delivers the device's advertisement to whichever active scan
 * is looking for it. The update test then advertises the bootloader at a second address and polls
 * the services started for HeartDfuService. After that it feeds progress and completion through
 * LocalBroadcastManager and waits for each screen. tearDown destroys the activity only if a test
 * created it, then signs out.
 */
package com.quabenor.solvera.heartcommon.ui.dfu

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.ANN
import com.quabenor.solvera.R
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.heartble.bluetooth.dfu.HeartDfuService
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.signIn
import com.quabenor.solvera.waitUntil
import com.quabenor.solvera.wireHeart
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The heart device's firmware update as the user meets it: the heart dashboard's settings, the
 * device page, which looks for the paired device; the device reports firmware older than the
 * app's threshold, and the app either updates it (the progress, then the completed screen) or,
 * with a low battery, shows the needs-battery screen. The transfer itself is not played; its
 * progress and completion arrive as the Nordic library's broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class HeartDfuTest {

    private lateinit var app: SolveRaApplication
    /**
     * Both tests share these firmware bytes; only the battery level (80 or 30) decides which path
     * the app takes.
     */
    private val heart = HeartDeviceStandIn().apply { firmware = byteArrayOf(1, 0, 2, 0) }
    private lateinit var main: ActivityController<HeartMainActivity>

    @Before
    fun signInWithAPairedHeartDevice() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // With on = false the adapter starts off, so the device page waits until
        // openDeviceSettings turns it on.
        allowBluetooth(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, on = false)
        onThePhone(signIn(ANN), profile = UserProfile("Ann", 7, false, 1))
        // The address is stored before the activity starts, so the device page looks for this
        // address.
        BleHeartPrefs(app).pairedDeviceAddress = HEART
    }

    @After
    fun tearDown() {
        // main is only assigned by openDeviceSettings, so the check avoids touching an
        // uninitialised controller.
        if (::main.isInitialized) main.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Steps the looper clock 1 ms at a time and returns whether the condition came true, which
     * callers assert.
     */
    private fun pumpUntil(what: String = "", condition: () -> Boolean) = waitUntil(what, clockStepMs = 1, done = condition)

    private fun device(address: String, name: String): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_LE)
        }

    private fun advertisement(device: BluetoothDevice): ScanResult {
        val name = device.name.toByteArray(Charsets.US_ASCII)
        // The scan record holds one AD structure: a length byte (name size + 1 for the type byte),
        // type 0x09 for the complete local name, then the ASCII name. "BondHeart" has 9 bytes, so
        // the length byte is 10. The result has an RSSI of −50 and a timestamp of 0.
        return ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name), -50, 0L)
    }

    /** The scan that looks for [name] hears [device]. */
    private fun advertise(name: String, device: BluetoothDevice) {
        val scans = shadowOf(app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner)
        // Takes the newest active scan that has no filters or has a filter for this exact device
        // name.
        val listening = { scans.activeScans.lastOrNull { scan -> scan.scanFilters().let { filters -> filters.isNullOrEmpty() || filters.any { it.deviceName == name } } } }
        assertTrue("no scan for $name", pumpUntil("a scan for $name") { listening() != null })
        // The result goes straight to that scan's callback, as the radio would deliver it.
        listening()!!.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(device))
    }

    /** The heart dashboard's settings, then the device page, which finds the paired device once Bluetooth is on. */
    private fun openDeviceSettings() {
        main = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        val activity = main.get()
        // The global action reaches settings from the heart dashboard's start destination.
        activity.findNavController(R.id.nav_host_fragment).navigate(MainNavDirections.actionGlobalSettings())
        assertTrue(pumpUntil { activity.findViewById<View>(R.id.settings_my_heart_item) != null })
        activity.findViewById<View>(R.id.settings_my_heart_item).performClick()
        assertTrue(pumpUntil { destination() == R.id.heartSettingsDeviceFragment })
        // The device page waits for Bluetooth, which the user now turns on.
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // Enabling the shadow adapter alone announces nothing; the state broadcast tells receivers
        // that Bluetooth is now on.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))

        advertise("BondHeart", wireHeart(device(HEART, "BondHeart"), heart))
    }

    private fun destination() = main.get().findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun broadcast(intent: Intent) {
        // Each broadcast carries the DFU address, the same one the service was started for.
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, HEART_DFU))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOutdatedHeartDeviceIsUpdatedFromTheSettingsWithProgressAndCompletion() {
        heart.batteryLevel = 80
        openDeviceSettings()

        // The app asks the device to restart into its bootloader and shows the progress screen.
        assertTrue(pumpUntil { destination() == R.id.dfuProgressFragment })
        // After the restart, the bootloader advertises under its own name at HEART_DFU, and the
        // app must find it with a new scan.
        advertise("BOND_H_DFU", device(HEART_DFU, "BOND_H_DFU"))
        var started: Intent? = null
        assertTrue(pumpUntil {
            // Drains the started services on each poll and keeps the first HeartDfuService found,
            // so it is not lost on a later poll.
            started = started ?: generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == HeartDfuService::class.java.name }
            started != null
        })
        assertEquals(HEART_DFU, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))

        broadcast(Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, 42))
        val bar = main.get().findViewById<LinearProgressIndicator>(R.id.dfu_progress_bar)
        // Progress 42 must show as a determinate bar at 42.
        assertTrue(pumpUntil { bar.progress == 42 && !bar.isIndeterminate })

        // PROGRESS_COMPLETED is the library's completion value; it must lead to the completed
        // screen.
        broadcast(Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED))
        assertTrue(pumpUntil { destination() == R.id.dfuCompletedFragment })
        assertTrue(pumpUntil { main.get().findViewById<View>(R.id.btn_heart_dfu_completed)?.isShown == true })
    }

    @Test
    fun aLowBatteryShowsTheNeedsBatteryScreen() {
        heart.batteryLevel = 30
        openDeviceSettings()

        // With a battery of 30 the update is not started, and the flow goes to the needs-battery
        // screen.
        assertTrue(pumpUntil { destination() == R.id.dfuNeedsBatteryFragment })
        assertTrue(pumpUntil { main.get().findViewById<View>(R.id.btn_heart_needs_battery)?.isShown == true })
    }

    private companion object {
        /**
         * The paired heart device's address, used both for the stored pairing and for its
         * advertisement.
         */
        const val HEART = "00:11:22:AA:BB:CC"
        /**
         * The address the bootloader advertises from and that the service is expected to be
         * started with.
         */
        const val HEART_DFU = "00:11:22:AA:BB:CD"
    }
}
