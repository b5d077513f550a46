package com.quabenor.heart.ui.settings

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/**
 * The heart settings in HeartMainActivity with the app's own HeartBleRepository paired to the heart
 * device stand-in: the device screen shows its firmware and battery, and forgets the device.
 */
@RunWith(RobolectricTestRunner::class)
class HeartSettingsDeviceJobTest {

    private lateinit var app: SolveRaApplication
    private lateinit var controller: ActivityController<HeartMainActivity>
    private val heart = HeartDeviceStandIn()

    @Before
    fun signInWithAPairedDevice() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, true, 2), firebaseId = auth.currentUser!!.uid)
            )
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("00:11:22:AA:BB:CC")
        shadowOf(device).setName("BondHeart")
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        // The radio: every GATT connection to this address reaches the heart device stand-in.
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            shadowGatt.addDiscoverableService(heart.heartService)
            shadowGatt.addDiscoverableService(heart.batteryService)
            heart.characteristics.forEach { shadowGatt.allowCharacteristicNotification(it) }
            shadowGatt.setGattCallback(heart.serve(gatt, shadowGatt.gattCallback))
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(device.address) }
        }
        heart.batteryLevel = 64
        // Paired as the pairing screens do, on the repository the app's component holds.
        val repository = app.heartBleRepository.get()
        val pairing = CoroutineScope(Dispatchers.IO).async { repository.setDevice(device) }
        pumpUntil("paired") { pairing.isCompleted && repository.status.value is ConnectionState.Connected }
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    private fun pumpUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(2)
        }
    }

    private fun nav(): NavController =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun screen(): Fragment? =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun goTo(destination: Int) = pumpUntil("screen ${app.resources.getResourceEntryName(destination)}, at ${screen()}") {
        val shown = nav().currentDestination
        shown?.id == destination && (shown as FragmentNavigator.Destination).className == screen()?.javaClass?.name && screen()?.view != null
    }

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)!!

    @Test
    fun theSettingsShowTheDeviceAndItsBattery_andForgetIt() {
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        controller = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        nav().navigate(PagerDirections.actionGlobalSettings())
        goTo(R.id.heartSettingsOverviewFragment)
        pumpUntil("the paired battery") { view<View>(R.id.paired_battery_layout).visibility == View.VISIBLE }

        view<View>(R.id.settings_my_heart_item).performClick()
        goTo(R.id.heartSettingsDeviceFragment)
        pumpUntil("the battery level") { view<TextView>(R.id.battery_level_label).text == "64%" }
        assertEquals("1.0.3", view<TextView>(R.id.text_fw_version).text.toString())

        view<View>(R.id.button_disconnect).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pumpUntil("forgotten, ${app.heartBleRepository.get().status.value}") { !BleHeartPrefs(app).isPaired }
        goTo(R.id.dashboard_heart)
    }
}
