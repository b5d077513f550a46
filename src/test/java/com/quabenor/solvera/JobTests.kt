package com.quabenor.solvera

import app.profile.UserProfile as ServerProfile
import app.user.UpdateUserRequest
import app.di.RetrofitModule
import com.quabenor.bondnetwork.BondApi
import com.quabenor.heart.network.HeartApi
import com.quabenor.stubs.server.SolveraServer
import org.junit.rules.ExternalResource
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

// What the job tests share: signing in through the auth stand-in, the server replacement
// (TestSolveRaApplication.server) as a phone calls it, polling the main looper, and the
// bracelet and heart device stand-ins on the shadow Bluetooth radio.

const val ANN = "ann@example.com"

/** The uid Ben calls the server with in [signInBondedWithBen]. */
const val BEN_UID = "ben-uid"

/** Signs the user out after the test. */
open class SignOutAfter : ExternalResource() {
    override fun after() = FirebaseAuth.getInstance().signOut()
}

/**
 * A server replacement of the test's own, for tests that build the app's parts themselves: started
 * before each test (the REST clients built after that, as [bondApi] and [heartApi], point at it);
 * after the test the user is signed out and it stops.
 */
class OwnServer : SignOutAfter() {
    lateinit var server: SolveraServer
    val bondApi: BondApi by lazy { RetrofitModule().let { it.provideApiService(it.provideRetrofit()) } }
    val heartApi: HeartApi by lazy { RetrofitModule().let { it.provideApiServiceHeart(it.provideRetrofitHeart()) } }

    override fun before() {
        server = SolveraServer.startForApp()
    }

    override fun after() {
        super.after()
        server.stop()
    }
}

/** Signs [email] in by the link the auth stand-in mails; returns the uid. */
fun signIn(email: String): String {
    val auth = FirebaseAuth.getInstance()
    auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
    auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
    return auth.currentUser!!.uid
}

/** Signs [email] in and makes them a user on the server through the app's client ([profile] if given); returns the uid. */
suspend fun BondApi.signUp(email: String, profile: ServerProfile? = null): String =
    signIn(email).also { updateUser(UpdateUserRequest(appVersion = "317", email = email, profile = profile)) }

/** Signs [email] in and puts [user] (JSON) on the server as theirs; returns the uid. */
fun signUp(email: String, user: String = """{"appVersion":"1.0","email":"$email"}"""): String =
    signIn(email).also { call(it, "PUT", "bond/api/v3/user", user) }

/** Keeps the user [uid] in [db] (the app's) as the launcher's sync leaves them; returns [uid]. */
fun onThePhone(
    uid: String, email: String = ANN, profile: UserProfile = UserProfile("Ann", 7, true, 2), photo: Uri? = Uri.EMPTY,
    db: AppDatabase = (RuntimeEnvironment.getApplication() as SolveRaApplication).database,
): String {
    runBlocking { db.userDao().insert(User(phoneNumber = "", email = email, photoUriToUpload = photo, userProfile = profile, firebaseId = uid)) }
    return uid
}

/** Ann signed up and on the phone, bonded at the server with Ben ([BEN_UID]); returns Ann's uid and the bond id. */
fun signInBondedWithBen(): Pair<String, String> {
    val ann = signUp(ANN, """{"appVersion":"1.0","email":"$ANN","profile":{"name":"Ann","color":3,"version":1,"hasImage":false}}""")
    call(BEN_UID, "PUT", "bond/api/v3/user", """{"appVersion":"1.0","email":"ben@example.com","profile":{"name":"Ben","color":1,"version":1,"hasImage":false}}""")
    call(ann, "POST", "bond/api/v3/bonds", """{"email":"ben@example.com"}""")
    val bondId = call(BEN_UID, "POST", "bond/api/v3/bonds", """{"email":"$ANN"}""")
        .asJsonObject.getAsJsonArray("bonds")[0].asJsonObject["bondId"].asString
    return onThePhone(ann, profile = UserProfile("Ann", 3, true, 2)) to bondId
}

/** The server replacement as [uid]'s phone calls it ([path] from its root, e.g. bond/api/v3/user); its answer parsed. */
fun call(uid: String, method: String, path: String, body: String? = null): JsonElement {
    val connection = URL(TestSolveRaApplication.server!!.url() + path).openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return JsonParser.parseString(connection.inputStream.use { String(it.readBytes()) })
}

/**
 * Idles the main looper until [done] holds, and fails naming [what] after [timeoutMs] (the suite
 * shares one JVM on a loaded machine). With [clockStepMs] the looper's clock moves that far each
 * time, slower than the wall clock while the app works on other threads; else only what is due runs.
 */
fun waitUntil(what: String = "", timeoutMs: Long = 30_000, clockStepMs: Long = 0, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        if (clockStepMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs))
            Thread.sleep(2)
        } else {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
    return true
}

/** What [read] gives once [done] holds of it, the main looper idled in between as [waitUntil] does. */
fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
    var value: T? = null
    waitUntil { read().also { value = it }.let(done) }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** What [find] gives once it gives anything, polled as [waitUntil] does with the looper's clock [clockStepMs] a step. */
fun <T : Any> waitForFound(what: String, timeoutMs: Long = 30_000, clockStepMs: Long = 50, find: () -> T?): T {
    var value: T? = null
    waitUntil(what, timeoutMs, clockStepMs) { find().also { value = it } != null }
    return value!!
}

/** The view with [id] that is shown in the activity's window, if any. */
fun shown(activity: Activity, id: Int): View? = shown(activity.window.decorView, id)

/** The view with [id] under [root] that is shown, if any. */
fun shown(root: View, id: Int): View? {
    if (root.id == id && root.isShown) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
    return null
}

/** The nav host of the heart screens' activity, and the screen it shows. */
val FragmentActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
val FragmentActivity.screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

/** Waits as [waitUntil] does until the nav host shows [destination]'s screen, with its view. */
fun FragmentActivity.goTo(destination: Int, clockStepMs: Long = 0) = waitUntil("screen ${resources.getResourceEntryName(destination)}, at $screen", clockStepMs = clockStepMs) {
    val shown = navHost.navController.currentDestination
    shown?.id == destination && (shown as FragmentNavigator.Destination).className == screen?.javaClass?.name && screen?.view != null
}

/** The view with [id] on the screen the nav host shows. */
fun <T : View> FragmentActivity.onScreen(id: Int): T = screen!!.requireView().findViewById(id)!!

/** Bluetooth as the user allows it: connect, scan and [more]; the adapter on unless [on] is false. */
fun allowBluetooth(vararg more: String, on: Boolean = true): BluetoothAdapter {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, *more)
    return app.getSystemService(BluetoothManager::class.java).adapter.also { if (on) shadowOf(it).setEnabled(true) }
}

/** A bracelet (or its bootloader) at [address]: every GATT connection finds [services] and reaches [serve]. */
fun braceletDevice(
    services: List<BluetoothGattService>, address: String = "00:11:22:AA:BB:CC", name: String = "BOND",
    serve: (BluetoothGatt, BluetoothGattCallback) -> BluetoothGattCallback,
): BluetoothDevice = ShadowBluetoothDevice.newInstance(address).also { device ->
    shadowOf(device).setName(name)
    shadowOf(device).setGattConnectionInterceptor { gatt ->
        val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
        services.forEach(shadowGatt::addDiscoverableService)
        shadowGatt.setGattCallback(serve(gatt, shadowGatt.gattCallback))
    }
}

/** Pairs a BT2 bracelet stand-in through [client], as the connect screens do. */
fun pairBracelet(client: BleBondClient): BraceletStandIn {
    val standIn = BraceletStandIn(BraceletStandIn.Generation.BT2)
    client.setDevice(braceletDevice(standIn.services, serve = standIn::serve))
    waitUntil("paired") { client.stateFlow.value.isPaired }
    return standIn
}

/** The radio: every GATT connection to [device] (named BondHeart) reaches [heart], after [connecting]. */
fun wireHeart(device: BluetoothDevice, heart: HeartDeviceStandIn, connecting: (BluetoothGatt) -> Unit = {}): BluetoothDevice {
    shadowOf(device).setName("BondHeart")
    shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
    shadowOf(device).setGattConnectionInterceptor { gatt ->
        connecting(gatt)
        val shadowGatt = shadowOf(gatt)
        shadowGatt.addDiscoverableService(heart.heartService)
        shadowGatt.addDiscoverableService(heart.batteryService)
        heart.characteristics.forEach { shadowGatt.allowCharacteristicNotification(it) }
        shadowGatt.setGattCallback(heart.serve(gatt, shadowGatt.gattCallback))
        Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(device.address) }
    }
    return device
}

/** The worker [type] (tagged with its name) as WorkManager builds it in the app (its worker factory), run on this thread. */
fun worker(type: Class<out CoroutineWorker>, input: Data = Data.EMPTY): CoroutineWorker {
    val app = RuntimeEnvironment.getApplication() as SolveRaApplication
    val executor = Executor { it.run() }
    val parameters = WorkerParameters(
        UUID.randomUUID(), input, listOf(type.simpleName), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
        WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
        ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
    )
    return app.workManagerConfiguration.workerFactory.createWorkerWithDefaultFallback(app, type.name, parameters) as CoroutineWorker
}

/**
 * Runs the work the app scheduled for the worker [type] as WorkManager does once its constraints
 * (and its period's wait) are met, in TestSolveRaApplication's WorkManager with the app's worker
 * factory, and waits until it has run: finished, or enqueued again for its next period or a retry.
 */
fun runScheduledWork(type: Class<out ListenableWorker>) {
    val app = RuntimeEnvironment.getApplication()
    val workManager = WorkManager.getInstance(app)
    fun work() = workManager.getWorkInfosByTag(type.name).get().single()
    val scheduled = waitFor({ work() }) { it.state != WorkInfo.State.RUNNING }
    WorkManagerTestInitHelper.getTestDriver(app)!!.run {
        if (scheduled.periodicityInfo != null) setPeriodDelayMet(scheduled.id)
        setAllConstraintsMet(scheduled.id)
    }
    waitUntil("${type.simpleName} to run") {
        work().run {
            state.isFinished || state == WorkInfo.State.ENQUEUED &&
                (runAttemptCount > scheduled.runAttemptCount || nextScheduleTimeMillis > scheduled.nextScheduleTimeMillis)
        }
    }
}
