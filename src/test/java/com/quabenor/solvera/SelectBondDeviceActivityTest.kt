/*
 * Follows the path from the device choice to the bracelet scan. A centred tap on the bracelet
 * title opens ConnectPermissionsActivity. With the Bluetooth permissions granted, that screen goes
 * straight on to ConnectActivity. A second start of the permission screen asks for the legacy
 * BleScanner. The pairing screen then started has one active scan, which is fed one result, and
 * the test waits for that result to show as a single list row.
 */
package com.quabenor.solvera

import android.Manifest
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The device choice after profile set-up: the bracelet leads through the permission screen to the
 * pairing wizard (ConnectActivity), whose scan lists the bracelets it hears.
 */
@RunWith(RobolectricTestRunner::class)
class SelectBondDeviceActivityTest {

    @Test
    fun choosingTheBraceletLeadsToPairing() {
        val permissions = Robolectric.buildActivity(SelectBondDeviceActivity::class.java).setup().use { controller ->
            // A tap on the bracelet choice's title, where the user taps it.
            val activity = controller.get()
            // The touch goes at the title's centre in window coordinates, so it reaches whatever
            // view handles taps there, as a finger would.
            val title = activity.findViewById<View>(R.id.text_connect_bond_title)
            val at = IntArray(2).also(title::getLocationInWindow)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                activity.window.decorView.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + title.width / 2f, at[1] + title.height / 2f, 0))
            }
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(ConnectPermissionsActivity::class.java.name, permissions.component?.className)

        // Granted before the screen starts, so it forwards at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
        )
        Robolectric.buildActivity(ConnectPermissionsActivity::class.java, permissions).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val pairing = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ConnectActivity::class.java.name, pairing?.component?.className)
        }

        // The legacy scanner, as the error screen's button starts pairing again with it, lists the
        // bracelet it hears.
        val adapter = allowBluetooth()
        // The scanner type travels as an extra through the permission screen to ConnectActivity.
        val legacy = Intent(RuntimeEnvironment.getApplication(), ConnectPermissionsActivity::class.java)
            .putExtra(ConnectActivity.ARG_SCANNER_TYPE, ConnectActivity.ScannerType.BleScanner)
        val scanning = Robolectric.buildActivity(ConnectPermissionsActivity::class.java, legacy).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            shadowOf(controller.get()).nextStartedActivity
        }
        Robolectric.buildActivity(ConnectActivity::class.java, scanning).setup().use { controller ->
            val scan = waitFor({ shadowOf(adapter.bluetoothLeScanner).activeScans.singleOrNull() }) { it != null }!!
            val name = "BOND".toByteArray(Charsets.US_ASCII)
            // The advertisement's length byte counts the type byte plus the name, here 1 + 4 = 5.
            // It is paired with RSSI -50 and timestamp 0.
            val bracelet = ScanResult(adapter.getRemoteDevice("00:11:22:AA:BB:CC"), ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name), -50, 0L)
            scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, bracelet)
            // Waits until the adapter has bound exactly one row for the single result.
            val list = waitFor({ shown(controller.get(), R.id.recycler_view) as RecyclerView? }) { it != null && it.childCount == 1 }!!
            assertTrue(list.getChildAt(0).isShown)
        }
    }
}
