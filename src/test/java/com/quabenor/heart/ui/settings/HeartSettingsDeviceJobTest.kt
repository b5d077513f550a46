/*
 * Runs HeartMainActivity with the app's own HeartBleRepository connected, over Robolectric's
 * shadow Bluetooth, to a HeartDeviceStandIn. It checks the settings overview, the device screen,
 * and forgetting the device. Setup pairs through repository.setDevice on an IO coroutine while
 * pumpUntil moves the main looper's clock forward, because wireHeart posts the connection notice
 * to the main looper. tearDown releases the repository the same way. All waiting uses a clock step
 * of 1 ms, so delayed main-thread work comes due between polls.
 */
package com.quabenor.heart.ui.settings

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.ANN
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.goTo
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.navHost
import com.quabenor.solvera.onScreen
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.signIn
import com.quabenor.solvera.waitUntil
import com.quabenor.solvera.wireHeart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The heart settings in HeartMainActivity with the app's own HeartBleRepository paired to the heart
 * device stand-in: the device screen shows its firmware and battery, and forgets the device.
 */
@RunWith(RobolectricTestRunner::class)
class HeartSettingsDeviceJobTest {

    private lateinit var app: SolveRaApplication
    private lateinit var controller: ActivityController<HeartMainActivity>
    /**
     * One device per test instance; the app reads its battery level through the battery service
     * that wireHeart registers.
     */
    private val heart = HeartDeviceStandIn()

    @Before
    fun signInWithAPairedDevice() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        onThePhone(signIn(ANN))
        // wireHeart makes every GATT connection to this address reach heart, with its heart and
        // battery services discoverable.
        val device = wireHeart(allowBluetooth().getRemoteDevice("00:11:22:AA:BB:CC"), heart)
        // Set before pairing; the device screen later shows it as 64%.
        heart.batteryLevel = 64
        // Paired as the pairing screens do, on the repository the app's component holds.
        val repository = app.heartBleRepository.get()
        val pairing = CoroutineScope(Dispatchers.IO).async { repository.setDevice(device) }
        // Both must hold: the setDevice call has returned and the status flow has reached
        // Connected.
        pumpUntil("paired") { pairing.isCompleted && repository.status.value is ConnectionState.Connected }
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
        // The repository's scope and receivers would outlive this test's application.
        val release = CoroutineScope(Dispatchers.IO).async { app.heartBleRepository.get().release() }
        // Blocks the test until release completes, advancing the main looper meanwhile.
        pumpUntil("released") { release.isCompleted }
    }

    /**
     * Advances the looper clock 1 ms per poll instead of only running what is already due.
     */
    private fun pumpUntil(what: String, condition: () -> Boolean) = waitUntil(what, clockStepMs = 1, done = condition)

    private fun goTo(destination: Int) = controller.get().goTo(destination, clockStepMs = 1)

    private fun <T : View> view(id: Int): T = controller.get().onScreen(id)

    @Test
    fun theSettingsShowTheDeviceAndItsBattery_andForgetIt() {
        // Marks the walkthrough done so the app opens the heart screens rather than the shop.
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        controller = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        controller.get().navHost.navController.navigate(PagerDirections.actionGlobalSettings())
        goTo(R.id.heartSettingsOverviewFragment)
        // Polled because the battery row appears only after the overview has loaded.
        pumpUntil("the paired battery") { view<View>(R.id.paired_battery_layout).visibility == View.VISIBLE }

        view<View>(R.id.settings_my_heart_item).performClick()
        goTo(R.id.heartSettingsDeviceFragment)
        // 64% comes from heart.batteryLevel, set in setup.
        pumpUntil("the battery level") { view<TextView>(R.id.battery_level_label).text == "64%" }
        // The firmware version shown is the one HeartDeviceStandIn reports.
        assertEquals("1.0.3", view<TextView>(R.id.text_fw_version).text.toString())

        view<View>(R.id.button_disconnect).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until BleHeartPrefs no longer records a pairing; the message includes the
        // repository status so a timeout shows where it stopped.
        pumpUntil("forgotten, ${app.heartBleRepository.get().status.value}") { !BleHeartPrefs(app).isPaired }
        // Once the device is forgotten, the app returns to the dashboard.
        goTo(R.id.dashboard_heart)
    }
}
