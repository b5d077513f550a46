/*
 * Wires BleBondRepository by hand from in-memory Room databases, the OwnServer rule's bond API and
 * a BleBondClient, because the test runs with a plain Application instead of the app's own. setUp
 * creates two bonded accounts on the server, signs the first in on the phone and syncs bond status
 * until the partner row exists. Each test then pairs a BraceletStandIn through pairBracelet and
 * checks the result in the sent or received tables, on the server, or in the frames the standIn
 * got. tearDown releases the client, then the scope, then both databases.
 */
package com.quabenor.solvera.bluetooth

import analytics.DareDataAnalytics
import android.Manifest
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.di.RetrofitModule
import app.profile.UserProfile as ServerProfile
import app.touch.SendTouchMessageRequest
import com.quabenor.solvera.ANN
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.LocationSyncHelper
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.helpers.PairedDeviceProvider
import com.quabenor.solvera.helpers.UserInfoHelper
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.pairBracelet
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.TutorialMessagesRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitUntil
import device.TouchDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BleBondRepository between the app's data and the bracelet: touches pressed on the bracelet go to
 * the partner through the server, the partner's touches synced from the server play on the
 * bracelet, and pairing starts the bracelet service and updates the user on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleBondRepositoryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing child from cancelling the rest. Main.immediate runs the work
     * on the main looper that Robolectric drives, and tearDown cancels all of it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @get:Rule
    val own = OwnServer()
    /**
     * A getter, so own.bondApi is read at every use instead of once when the test instance is
     * built.
     */
    private val api get() = own.bondApi
    private lateinit var db: AppDatabase
    private lateinit var cryptoDb: CryptoDatabase
    private lateinit var client: BleBondClient
    private lateinit var messages: MessagesRepository
    private lateinit var bonds: BondRepository
    private lateinit var bondId: String

    @Before
    fun setUp() {
        allowBluetooth(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE)
        val retrofit = RetrofitModule()
        // Main-thread queries are allowed because the test reads the DAOs from its own thread
        // inside runBlocking.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        cryptoDb = Room.inMemoryDatabaseBuilder(app, CryptoDatabase::class.java).allowMainThreadQueries().build()

        // The server accounts and their bond exist before onThePhone stores the first account's
        // sign-in in db.
        bondId = runBlocking { bond("ann@example.com", "ben@example.com") }
        onThePhone(signIn(ANN), profile = UserProfile("Ann", 3), photo = null, db = db)

        val prefs = BleBondPrefs(app)
        val appPrefs = BondAppPrefs(app)
        val analytics = DareDataAnalytics(DareDataSendHelper(retrofit.provideDareDataApiService(), scope), PairedDeviceProvider(app), appPrefs, app)
        val notifications = NotificationHelper(app, analytics)
        client = BleBondClient(app, BleConnectionCompat(app), prefs, scope)
        val users = UserRepository(app, db.userDao(), prefs, api, own.heartApi)
        messages = MessagesRepository(
            db.partnerDao(), db.receivedMessageDao(), db.sentMessageDao(), db.allMessagesDao(),
            db.touchMeaningDao(), api, analytics, prefs, users,
        )
        bonds = BondRepository(
            app, api, users, db.partnerDao(), cryptoDb.cryptoStoreDao(), db.sentMessageDao(),
            db.receivedMessageDao(), db.touchMeaningDao(), analytics, appPrefs, notifications,
        )
        val userInfo = UserInfoHelper(bonds, appPrefs)
        // Declared before it is assigned because the LocationSyncHelper lambda passed to its own
        // constructor refers to userDetails. The lambda reads it only when called, after the
        // assignment.
        lateinit var userDetails: UserDetailsRepository
        userDetails = UserDetailsRepository(
            app, api, scope, appPrefs, client, { userInfo }, { LocationSyncHelper(app, users, userDetails, appPrefs) },
        )
        // The repository is not kept in a field; the tests see only its effects through client, db
        // and the server.
        BleBondRepository(
            app, users, userDetails, messages, bonds, TutorialMessagesRepository(),
            TouchMeaningRepository(api, db.partnerDao(), db.touchMeaningDao(), db.touchMeaningRecommendationDao(), scope),
            userInfo, NotificationBus(), appPrefs, notifications, prefs, analytics, client, scope,
        )
        // The partner list the bracelet menu is built from comes from the server's bonds.
        bonds.syncBondStatus()
        // Polls until the bond's partner row exists, so no test starts before the partner list is
        // in the database.
        waitUntil { runBlocking { db.partnerDao().findPartnerByBondId(bondId) } != null }
    }

    @After
    fun tearDown() {
        // The client is cleaned up while its scope is still active, and the databases are closed
        // last.
        client.cleanup()
        scope.cancel()
        db.close()
        cryptoDb.close()
    }

    /**
     * Signs both users up, then each sends a bond request naming the other. The second request's
     * response must hold exactly one bond, whose id is returned. The second user stays signed in
     * on the API afterwards.
     */
    private suspend fun bond(a: String, b: String): String {
        for ((email, name) in listOf(a to "Ann", b to "Ben")) api.signUp(email, ServerProfile(name, 3, 1, false))
        signIn(a)
        api.createBond(requests.CreateBondRequest(b))
        signIn(b)
        return api.createBond(requests.CreateBondRequest(a)).bonds.single().bondId
    }

    /**
     * Reads the sent row with internal id 1, which the tests take as the one touch each of them
     * sends. They read status 1 as sent and -1 as failed.
     */
    private fun lastSent() = runBlocking { db.sentMessageDao().getByMessageInternalId(1) }

    @Test
    fun touchOnBraceletIsSentToPartnerAndStored() {
        val standIn = pairBracelet(client)

        standIn.touch(listOf(300, 500))
        waitUntil { lastSent()?.status == 1 }

        val sent = lastSent()!!
        assertEquals(bondId, sent.bondId)
        // Two presses of 300 and 500 are stored as three values, 300, 200, 500, the same pattern
        // BleBondClientTest expects from the client.
        assertEquals(listOf(300L, 200L, 500L), sent.content.pattern)
        // Read as the partner, the server must hold exactly one touch on the bond, under the id
        // stored locally.
        signIn("ben@example.com")
        val received = runBlocking { api.getBonds() }.bonds.single().touches.single()
        assertEquals(sent.id, received.id)
        assertEquals(listOf(300L, 200L, 500L), received.message.pattern)
    }

    @Test
    fun touchOnBraceletIsMarkedFailedWhenServerIsUnreachable() {
        val standIn = pairBracelet(client)
        // Stopping the server before the press makes the send fail: the row gets status -1 and
        // never receives a server id.
        own.server.stop()

        standIn.touch(listOf(300))
        waitUntil { lastSent()?.status == -1 }

        assertEquals(null, lastSent()!!.id)
    }

    @Test
    fun partnerTouchFromServerIsPlayedOnBracelet() {
        val standIn = pairBracelet(client)
        signIn("ben@example.com")
        val touch = runBlocking {
            api.sendTouch(bondId, SendTouchMessageRequest(System.currentTimeMillis() / 1000, listOf(400L, 200L, 400L), MessageGeneration.SECOND))
        }
        signIn("ann@example.com")
        // Frames written during pairing are counted first, so only frames after the sync are
        // looked at.
        val before = standIn.commandFrames().size

        bonds.syncBondStatus()
        waitUntil { standIn.commandFrames().drop(before).any { it[0].toInt() == 0x32 } }

        // Played once: the stored touch leaves the unplayed status, so it is not played again.
        waitUntil { runBlocking { db.receivedMessageDao().getByMessageId(touch.id) }?.status == 1 }
        // Exactly one frame starting with 0x32 must follow the sync, checked once the row's status
        // has become 1.
        assertEquals(1, standIn.commandFrames().drop(before).count { it[0].toInt() == 0x32 })
    }

    @Test
    fun pairingStartsServiceAndPutsBraceletOnUserOnServer() {
        // The app is in the foreground, where the service may be started.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Setting the process lifecycle to STARTED lets the test stand for a foregrounded app. The
        // finally block restores CREATED so later tests are not left in the foreground.
        process.currentState = Lifecycle.State.STARTED
        try {
            pairBracelet(client)
            waitUntil { runBlocking { api.getUser() }.touchDevice == TouchDevice.BT2 }

            // The shadow application records started services, and the next one must be
            // BleBondService.
            val started = shadowOf(app).nextStartedService
            assertEquals(BleBondService::class.java.name, started.component!!.className)
        } finally {
            process.currentState = Lifecycle.State.CREATED
        }
    }
}
