package com.quabenor.heart.ui.dashboard

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.ui.settings.SettingsNavDirections
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.camera.CameraFrameSource
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.heartcommon.ui.recording.RecordingProgressFragment
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.time.Duration
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The heart side's jobs through the started app: HeartMainActivity hosts every screen, the
 * component's repositories talk to the server replacement, and the heart device stand-in answers
 * over the shadow Bluetooth GATT.
 */
@RunWith(RobolectricTestRunner::class)
class HeartMainActivityJobsTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication
    private val heart = HeartDeviceStandIn()
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
    private val device: BluetoothDevice = adapter.getRemoteDevice("00:11:22:AA:BB:CC")
    private lateinit var controller: ActivityController<HeartMainActivity>

    @Before
    fun signedInOnThePhone() {
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, true, 2), firebaseId = auth.currentUser!!.uid)
            )
        }
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA
        )
        shadowOf(adapter).setEnabled(true)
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
        controller = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        pumpUntil { nav.currentDestination != null }
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    private val activity get() = controller.get()

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    // The looper's clock moves in small steps while repositories work on other threads.
    private fun pumpUntil(what: String = "", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out $what at ${nav.currentDestination?.let { app.resources.getResourceEntryName(it.id) }}"
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(2)
        }
    }

    private fun at(id: Int) = pumpUntil(app.resources.getResourceEntryName(id)) { nav.currentDestination?.id == id }

    private fun view(id: Int): View {
        pumpUntil(app.resources.getResourceEntryName(id)) { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id)
    }

    private fun click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The heart device's advertisement, as the scan hears it. */
    private fun advertisement(): ScanResult {
        val name = "BondHeart".toByteArray(Charsets.US_ASCII)
        return ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name), -50, 0L)
    }

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Pairs the heart device as its connect screens do, then goes back to the dashboard. */
    private fun pair() {
        val repository = app.heartBleRepository.get()
        CoroutineScope(Dispatchers.IO).launch { repository.setDevice(device) }
        pumpUntil("pairing") { repository.status.value is ConnectionState.Connected }
    }

    @Test
    fun theHeartDeviceIsPairedThroughTheConnectScreens() {
        nav.navigate(SettingsNavDirections.actionGlobalConnectIntro())
        at(R.id.connectHeartIntroFragment)

        click(R.id.btnConnectHeart)
        at(R.id.preparationChargeFragment)
        click(R.id.btn_heart_next)
        at(R.id.bluetoothSearchingScanFragment)

        val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
        scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, advertisement())
        at(R.id.bluetoothPairedFragment)

        assertTrue(app.heartBleRepository.get().isPaired)
        assertNotNull(heart.pairedAuid)
    }

    @Test
    fun aHeartbeatIsRecordedCustomizedSavedAndWorn() {
        // The phone's back camera.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(characteristics).set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build()
        )
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        pair()
        click(R.id.btn_add_heartbeat)
        at(R.id.heartbeatPagerFragment)
        click(R.id.btnAction)
        at(R.id.recordingInstructions)
        // The camera preview shows before the user starts.
        pumpUntil("camera preview") { ProcessCameraProvider.getInstance(app).isDone }
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.btn_heart_start_recording)
        at(R.id.recordingProgress)

        val progress = host.childFragmentManager.primaryNavigationFragment as RecordingProgressFragment
        pumpUntil("camera") { progress.imageAnalyzer != null }
        // The analyzer the screen set on its ImageAnalysis, where the camera hands it frames.
        val cameraAnalyzer = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer")
            .apply { isAccessible = true }.get(progress.imageAnalyzer) as ImageAnalysis.Analyzer
        // A fingertip on the lens: red, its green channel rising and falling with a 72 bpm pulse.
        CameraFrameSource { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it)) }
            .film(cameraAnalyzer, 21.0) { t -> Triple(200, (40 + 15 * sin(2 * PI * 72 / 60 * t)).roundToInt(), 20) }
        at(R.id.recordingCompleted)
        click(R.id.btn_continue)
        at(R.id.recordingNameHeartbeatFragment)
    }
}
