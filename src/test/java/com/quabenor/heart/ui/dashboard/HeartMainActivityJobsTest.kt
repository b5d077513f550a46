package com.quabenor.heart.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.os.Looper
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.ImageAnalysis
import androidx.core.content.FileProvider
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.ui.settings.SettingsNavDirections
import com.quabenor.heart.ui.heartbeat.HeartbeatFragmentDirections
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyFragment
import com.quabenor.solvera.ANN
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.heartcommon.components.HeartColorPickerView
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.shown
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitForFound
import com.quabenor.solvera.BEN_UID
import com.quabenor.solvera.call
import com.quabenor.solvera.services.MessagingService
import com.quabenor.heart.ui.library.LibraryDirections
import com.google.firebase.messaging.RemoteMessage
import com.quabenor.solvera.worker
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker
import androidx.work.ListenableWorker
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.quabenor.solvera.waitUntil
import com.quabenor.solvera.wireHeart
import heartbeat.items.RequestStatus
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Instant
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.camera.CameraFrameSource
import com.quabenor.solvera.heartble.bluetooth.ConnectionState
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.helpers.CameraPictureLauncher
import com.quabenor.solvera.heartcommon.ui.recording.RecordingProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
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
        onThePhone(signUp(ANN))
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        allowBluetooth(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        wireHeart(device, heart)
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
    private fun pumpUntil(what: String = "", condition: () -> Boolean) = runCatching { waitUntil(what, 20_000, 5, condition) }.getOrElse {
        throw IllegalStateException("${it.message} at ${nav.currentDestination?.let { at -> app.resources.getResourceEntryName(at.id) }}", it)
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

    /** Pairs the heart device through the connect screens, from their intro to the paired screen. */
    private fun connect() {
        at(R.id.connectHeartIntroFragment)
        click(R.id.btnConnectHeart)
        at(R.id.preparationChargeFragment)
        click(R.id.btn_heart_next)
        at(R.id.bluetoothSearchingScanFragment)
        shadowOf(adapter.bluetoothLeScanner).activeScans.single().scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, advertisement())
        at(R.id.bluetoothPairedFragment)
    }

    /** The phone's back camera. */
    private fun backCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(characteristics).set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build()
        )
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** Starts recording on the instructions screen, once the camera preview shows. */
    private fun startRecording() {
        at(R.id.recordingInstructions)
        pumpUntil("camera preview") { ProcessCameraProvider.getInstance(app).isDone }
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.btn_heart_start_recording)
    }

    /** A fingertip on the recording screen's camera: red, its green channel rising and falling [perMinute] times a minute. */
    private fun film(perMinute: Int) {
        at(R.id.recordingProgress)
        val progress = host.childFragmentManager.primaryNavigationFragment as RecordingProgressFragment
        // The analyzer the screen set on its ImageAnalysis, where the camera hands it frames.
        val subscribed = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }
        val cameraAnalyzer = waitForFound("camera") { progress.imageAnalyzer?.let { subscribed.get(it) as ImageAnalysis.Analyzer? } }
        CameraFrameSource { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it)) }
            .film(cameraAnalyzer, 21.0) { t -> Triple(200, (40 + 15 * sin(2 * PI * perMinute / 60 * t)).roundToInt(), 20) }
    }

    /** Wears the heartbeat: the wear screen scans for the device, which the dashboard let go, until it hears it again. */
    private fun wear() {
        at(R.id.wearSearchingFragment)
        pumpUntil("wear") {
            shadowOf(adapter.bluetoothLeScanner).activeScans.forEach {
                it.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement())
            }
            view(R.id.btn_wear_heartbeat).isEnabled
        }
        click(R.id.btn_wear_heartbeat)
    }

    /** A pulse at 72 a minute, recorded and named [name], on to the photo step. */
    private fun recordNamed(name: String) {
        film(72)
        at(R.id.recordingCompleted)
        click(R.id.btn_continue)
        at(R.id.recordingNameHeartbeatFragment)
        (view(R.id.txtInput) as EditText).setText(name)
        click(R.id.btnHeartNext)
        at(R.id.recordingColorFragment)
        click(R.id.btn_heart_next)
        at(R.id.recordingMemoryHeartbeatFragment)
    }

    @Test
    fun theHeartDeviceIsPairedThroughTheConnectScreens() {
        nav.navigate(SettingsNavDirections.actionGlobalConnectIntro())
        connect()

        assertTrue(app.heartBleRepository.get().isPaired)
        assertNotNull(heart.pairedAuid)
        // Next returns to the screen that started connecting, not to the intro.
        click(R.id.btn_heart_next)
        at(R.id.dashboard_heart)
    }

    @Test
    fun theRecordLessonGoesOnToTheBatteryLesson() {
        nav.navigate(PagerDirections.actionGlobalTutorial())
        click(R.id.section_2)
        click(R.id.record_heartbeat_step1_button)
        click(R.id.record_heartbeat_step2_button)
        click(R.id.heart_tutorial_lesson_complete_next_lesson)
        at(R.id.tutorialBatteryStep1Fragment)
    }

    // Native graphics: the crop screen's ImageView decodes the picked photo with ImageDecoder.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHeartbeatIsRecordedCustomizedSavedAndWorn() {
        backCamera()
        // The dashboard shows no tooltip text while no tooltip is due.
        view(R.id.btn_add_heartbeat)
        assertNull(shown(activity, R.id.tooltipText))
        click(R.id.btn_add_heartbeat)
        at(R.id.heartbeatPagerFragment)
        click(R.id.btnAction)
        startRecording()
        // The first try finds no pulse (the colour only drifts, 5 times a minute); the user records again.
        film(5)
        at(R.id.recordingErrorFragment)
        click(R.id.btn_record_again)
        recordNamed("Calm")
        // The photo: the gallery hands back a picture's content Uri, which the user crops to the heart.
        click(R.id.btnUploadMemory)
        val picture = File(app.filesDir, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val gallery = Intent().setData(FileProvider.getUriForFile(app, CameraPictureLauncher.AUTHORITY, picture))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, gallery)
        at(R.id.editMemoryAreaFragment)
        click(R.id.btn_pick)
        at(R.id.firstPreviewHeartbeatFragment)
        // Its play count goes to a friend, typed in the share screen's first field.
        click(R.id.btnShareCounts)
        at(R.id.heartbeatCountShareFragment)
        (view(R.id.email_input1) as TextInputLayout).editText!!.setText("ben@example.com")
        pumpUntil("share counts") { view(R.id.btnShareCounts).isEnabled }
        click(R.id.btnShareCounts)
        at(R.id.finalPreviewHeartbeatFragment)
        click(R.id.btnSaveAndWear)
        // No device is paired yet: the connect screens pair it, and their last Next comes back to wear it.
        connect()
        click(R.id.btn_heart_next)
        wear()
        // Worn: the device has the pattern and the app is back on the dashboard.
        pumpUntil("wearing") { heart.savedPattern != null && nav.currentDestination?.id == R.id.dashboard_heart }

        val saved = runBlocking { app.database.heartbeatDao().getAll() }.single()
        assertEquals("Calm", saved.name)
        assertEquals(listOf("ben@example.com"), saved.emails)
        assertEquals(saved.pattern.size, heart.savedPattern!!.size)
        assertTrue(saved.selected)
        // It carries the crop: a PNG cut from the blue picture, kept for the sync work to upload.
        val photo = app.contentResolver.openInputStream(saved.imageUriToUpload!!).use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.BLUE, photo.getPixel(photo.width / 2, photo.height / 2))
        assertTrue(photo.width * photo.height < 800 * 600)

        // The sync work, built by the app's worker factory on a thread of its own as WorkManager builds it,
        // uploads the heartbeat and then the photo to the file store.
        val work = Executors.newSingleThreadExecutor().submit(Callable { runBlocking { worker(HeartbeatNetworkSyncWorker::class.java).doWork() } })
        assertEquals(ListenableWorker.Result.success(), work.get())
        val serverId = runBlocking { app.database.heartbeatDao().getAll() }.single().id
        val stored = File(app.filesDir, "firebase-storage/memories/${FirebaseAuth.getInstance().currentUser!!.uid}/$serverId")
        pumpUntil("photo upload") { BitmapFactory.decodeFile(stored.path)?.width == photo.width }
    }

    /** Wearing while the device sleeps: try again on the sleep screen tells the wear screen that it retries. */
    @Test
    fun tryAgainOnTheSleepScreenTellsTheWearScreenItRetries() {
        nav.navigate(HeartbeatFragmentDirections.actionGlobalWear(intArrayOf(800, 820, 790)))
        at(R.id.wearSleepFragment)
        click(R.id.btn_heart_try_again)
        at(R.id.wakeUpFragment)
        val wearing = nav.getBackStackEntry(R.id.wearReadyFragment).savedStateHandle
        assertEquals(WearReadyFragment.WearResult.RETRYING, wearing.get<WearReadyFragment.WearResult>(WearReadyFragment.WEARING_RESULT))
    }

    /** Ben asks for a heartbeat; Ann records one for him and sends it without typing his address. */
    @Test
    fun aReceivedRequestIsAnsweredByRecording() {
        backCamera()
        call(BEN_UID, "PUT", "bond/api/v3/user", """{"appVersion":"1.0","email":"ben@example.com"}""")
        val requestId = call(BEN_UID, "POST", "heart/api/v2/requests", """{"fromUserName":"Ben","toUserEmail":"$ANN"}""").asJsonObject.get("id").asString
        // The push that tells Ann's phone of the request.
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("type" to "REQUESTS_SYNC")).build())
        pumpUntil("the request on the phone") { runBlocking { app.database.requestDao().getAll() }.isNotEmpty() }
        nav.navigate(R.id.library_heart)
        nav.navigate(LibraryDirections.toRequestReceivedFragment(requestId))
        at(R.id.requestReceivedFragment)
        click(R.id.btn_record_heartbeat)
        startRecording()
        recordNamed("For Ben")
        click(R.id.btnSkip)
        // His address came with the request: the message screen follows without asking for it.
        at(R.id.shareHeartbeatMessageFragment)
        click(R.id.btnContinue)
        at(R.id.shareHeartbeatPreviewFragment)
        click(R.id.btnContinue)
        at(R.id.shareHeartbeatSentFragment)

        val pending = call(BEN_UID, "GET", "heart/api/v2/user/heartbeats").asJsonObject.getAsJsonArray("pendingHeartbeats").single().asJsonObject
        assertEquals("For Ben", pending.get("name").asString)
    }

    /**
     * A saved heartbeat shows on the library tab; from its detail it is worn, and its detail menu
     * renames, recolours and deletes it.
     */
    @Test
    fun theLibraryListsAHeartbeatThatIsWornRenamedRecolouredAndDeleted() {
        val dao = app.database.heartbeatDao()
        val localId = runBlocking {
            dao.save(HeartbeatItem(name = "Calm", pattern = listOf(800, 120, 300), color = 0, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = "ann@example.com", hasImage = false))
        }.toInt()
        pair()
        nav.navigate(R.id.library_heart)
        fun row() = (view(R.id.heartbeats_list) as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.heart_name)?.text == "Calm" }
        pumpUntil("library row") { row()?.isShown == true }
        row()!!.performClick()
        at(R.id.heartbeatDetailFragment)

        // Worn from its detail: the device plays it and the app is back on the library.
        click(R.id.btnAction)
        wear()
        pumpUntil("worn") { heart.savedPattern != null && nav.currentDestination?.id == R.id.library_heart }
        pumpUntil("library row") { row()?.isShown == true }
        row()!!.performClick()
        at(R.id.heartbeatDetailFragment)

        pumpUntil("detail menu") { shadowOf(activity).clickMenuItem(R.id.action_edit_heartbeat_name) }
        pumpUntil("edit name") { (view(R.id.txtInput) as EditText).text.toString() == "Calm" }
        (view(R.id.txtInput) as EditText).setText("Calmer")
        click(R.id.btnDone)
        pumpUntil("renamed") { runBlocking { dao.getByLocalId(localId) }?.name == "Calmer" }

        at(R.id.heartbeatDetailFragment)
        pumpUntil("detail menu") { shadowOf(activity).clickMenuItem(R.id.action_edit_heartbeat_color) }
        val picker = view(R.id.colorPicker) as HeartColorPickerView
        // A touch on the ring's right edge, slightly below its middle: a colour of the first segment.
        val x = picker.width - picker.width * 0.05f
        val y = picker.height / 2f + 2
        listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            picker.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
        }
        click(R.id.btnDone)
        pumpUntil("recoloured") { runBlocking { dao.getByLocalId(localId) }!!.color != 0 }

        at(R.id.heartbeatDetailFragment)
        pumpUntil("detail menu") { shadowOf(activity).clickMenuItem(R.id.action_delete_heartbeat) }
        fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        pumpUntil("delete dialog") { dialog() != null }
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pumpUntil("deleted") { runBlocking { dao.getAll() }.isEmpty() }
    }
}
