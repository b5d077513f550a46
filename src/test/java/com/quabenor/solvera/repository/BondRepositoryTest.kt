/*
 * Runs simulated phones against one OwnServer rule. Each Phone owns in-memory Room databases and
 * the user, bond and message repositories built over them, while all phones share the server API,
 * the analytics instance and the process-wide Firebase sign-in. Because sign-in is global, each
 * step first signs in as the user whose phone acts next. Server-side effects that land later are
 * polled with eventually, and tearDown closes every database and cancels the analytics scope after
 * each test.
 */
package com.quabenor.solvera.repository

import analytics.BondAnalytics
import android.app.Application
import androidx.room.Room
import app.di.AppModule
import app.di.RetrofitModule
import app.profile.UserProfile
import bond.BondStatus
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.models.PartnerSettings
import com.quabenor.solvera.signIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The user, bond and touch jobs through the repositories, each phone with its own database,
 * against the replacement bond server. Analytics is the app's own, built as AppModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class BondRepositoryTest {

    @get:Rule
    val own = OwnServer()
    /**
     * A getter, so each use reads the rule's API at call time rather than a value captured when
     * the test object was built.
     */
    private val api get() = own.bondApi
    private val app: Application = RuntimeEnvironment.getApplication()
    private val analyticsScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val analytics: BondAnalytics = AppModule().let {
        it.provideBondAnalytics(
            DareDataSendHelper(RetrofitModule().provideDareDataApiService(), analyticsScope),
            it.provideAnalyticsDeviceInfo(app), BondAppPrefs(app), app
        )
    }
    /**
     * Every database a Phone opens is recorded here so that tearDown can close it.
     */
    private val databases = mutableListOf<androidx.room.RoomDatabase>()

    /** One user's phone: its database and the repositories the app builds over it. */
    private inner class Phone {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().also { databases += it }
        val crypto = Room.inMemoryDatabaseBuilder(app, CryptoDatabase::class.java).build().also { databases += it }
        val users = UserRepository(app, db.userDao(), BleBondPrefs(app), api, own.heartApi)
        val bonds = BondRepository(
            app, api, users, db.partnerDao(), crypto.cryptoStoreDao(), db.sentMessageDao(),
            db.receivedMessageDao(), db.touchMeaningDao(), analytics, BondAppPrefs(app), NotificationHelper(app, analytics)
        )
        val messages = MessagesRepository(
            db.partnerDao(), db.receivedMessageDao(), db.sentMessageDao(), db.allMessagesDao(), db.touchMeaningDao(),
            api, analytics, BleBondPrefs(app), users
        )
    }

    @After
    fun tearDown() {
        databases.forEach { it.close() }
        analyticsScope.cancel()
    }

    /**
     * Polls read every 50 ms until done accepts the value, then returns that value; withTimeout
     * throws a TimeoutCancellationException if 10 seconds pass first. For example, a read that
     * first succeeds on its third try returns after about 100 ms of delay.
     */
    private suspend fun <T> eventually(read: suspend () -> T, done: (T) -> Boolean): T = withTimeout(10_000) {
        var value = read()
        while (!done(value)) {
            delay(50)
            value = read()
        }
        value
    }

    @Test
    fun userIsCreatedOnTheServerAndReadBack() = runBlocking {
        val ann = Phone()
        signIn("ann@example.com")

        ann.users.saveOobeUser(OobeUser(name = "Ann"))

        // The profile is checked on the server first; syncUser then pulls it into the local
        // database that getCurrentUser reads.
        assertEquals(UserProfile("Ann", 0, 1, false), api.getUser().profile)
        ann.users.syncUser()
        assertEquals("Ann", ann.users.getCurrentUser()!!.userProfile.name)
    }

    @Test
    fun bondWithPartnerAndTouchesAreStoredReadBackAndAcked() = runBlocking<Unit> {
        val ann = Phone()
        val ben = Phone()
        signIn("ann@example.com")
        ann.users.saveOobeUser(OobeUser(name = "Ann"))
        ann.users.syncUser()
        signIn("ben@example.com")
        ben.users.saveOobeUser(OobeUser(name = "Ben"))
        ben.users.syncUser()
        // Ben's first invite uses a mixed-case address and succeeds, and the repeated invite in
        // lower case is expected to return false.
        assertTrue(ben.bonds.createBond("Ann@Example.com", PartnerSettings("heart", 5)))
        assertFalse(ben.bonds.createBond("ann@example.com", PartnerSettings("heart", 5)))

        signIn("ann@example.com")
        // Ann inviting Ben back completes the bond, so her single partner is BONDED at once and
        // carries Ben's profile.
        assertTrue(ann.bonds.createBond("ben@example.com", PartnerSettings(null, 0)))
        val partnerOfAnn = ann.bonds.getPartners().single()
        assertEquals(BondStatus.BONDED, partnerOfAnn.invitationStatus)
        assertEquals("Ben", partnerOfAnn.userProfile.name)

        signIn("ben@example.com")
        // Ben's phone learns of the acceptance only through sync, and its local row may change
        // later, hence the polling.
        ben.bonds.syncBondStatus()
        val partnerOfBen = eventually({ ben.bonds.getPartners().single() }) { it.invitationStatus == BondStatus.BONDED }
        assertEquals("ann@example.com", partnerOfBen.email)
        ben.messages.onTouchMessageFromBracelet(partnerOfBen, listOf(100L, 200L, 300L), MessageGeneration.SECOND)
        // A sent row counts as delivered once it has a server id, and polling waits for that
        // before Ann's phone reads.
        val sent = eventually({ ben.db.sentMessageDao().getAll() }) { list -> list.any { it.id != null } }.single()

        signIn("ann@example.com")
        ann.bonds.syncBondStatus()
        // Ann's sync fetches Ben's touch, whose id, pattern and bond id must match what Ben sent.
        val received = eventually({ ann.db.receivedMessageDao().getAll() }) { it.isNotEmpty() }.single()
        assertEquals(sent.id, received.id)
        assertEquals(listOf(100L, 200L, 300L), received.content.pattern)
        assertEquals(partnerOfAnn.bondId, received.bondId)
        // The count of touches held on the server drops to zero only after Ann's phone
        // acknowledges them.
        val unacked = eventually({ api.getBonds().bonds.single().touches.size }) { it == 0 }
        assertEquals(0, unacked)
    }

}
