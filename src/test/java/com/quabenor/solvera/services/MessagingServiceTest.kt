package com.quabenor.solvera.services

import android.Manifest
import analytics.AnalyticsDevicesInfo
import analytics.DareDataAnalytics
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.room.Room
import app.di.RetrofitModule
import app.profile.UserProfile as ServerProfile
import app.user.UpdateUserRequest
import bond.BondStatus
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.crypto.EncryptedPrefsCipher
import com.quabenor.solvera.crypto.KeyStoreCipher
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.database.ShadowSupportOpenHelperFactory
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.CryptoStoreRepository
import com.quabenor.solvera.repository.LocalKeyDerivation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import requests.CreateBondRequest
import java.security.Security
import android.app.NotificationManager
import androidx.work.WorkManager
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.services.workers.FullSyncWorker
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import com.quabenor.stubs.server.SolveraServer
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * The service as the system starts it, injected from the started application's component, whose
 * REST clients point at the test's server replacement (TestSolveRaApplication.server).
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private lateinit var server: SolveraServer
    private lateinit var uid: String

    @Before
    fun signInWithAUserOnTheServer() {
        server = TestSolveRaApplication.server!!
        val email = "push@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email))
        uid = auth.currentUser!!.uid
        call("PUT", "bond/api/v3/user", """{"appVersion":"1.0","email":"$email"}""")
    }

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun aNewPushTokenReachesTheServer() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onNewToken("push-token-1")

        // The token is sent on the service's IO scope; wait for it to land.
        val deadline = System.currentTimeMillis() + 5_000
        var stored: String? = null
        while (stored == null && System.currentTimeMillis() < deadline) {
            val user = JsonParser.parseString(call("GET", "bond/api/v3/user")).asJsonObject
            stored = user.get("deviceToken")?.asString
            if (stored == null) Thread.sleep(50)
        }
        assertEquals("push-token-1", stored)
    }

    @Test
    fun aKlaviyoPushShowsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("_k" to "{}", "title" to "Spring sale", "body" to "Two bracelets, one price"))
                .build()
        )

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(shown.any { it.extras.getString("android.title") == "Spring sale" })
    }

    @Test
    fun deletedMessagesStartAFullSync() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onDeletedMessages()

        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(FullSyncWorker.TAG).get()
        assertEquals(1, work.size)
    }

    private fun signIn(email: String): String {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        return auth.currentUser!!.uid
    }

    /** The partner's phone: its own databases, Signal key stores and preferences, on the same server. */
    private class PartnerPhone(api: BondApi) {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val context: Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getSharedPreferences(prefs: String?, mode: Int): SharedPreferences =
                super.getSharedPreferences("partner-$prefs", mode)
        }
        val prefs = BondAppPrefs(context)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        private val cryptoStore = CryptoStoreRepository(
            Room.inMemoryDatabaseBuilder(context, CryptoDatabase::class.java).build().cryptoStoreDao(), scope
        )
        val cipher = E2ECipher(
            api, db.partnerDao(), prefs, PrivateSpaceSessionStore(cryptoStore), PrivateSpacePreKeyStore(cryptoStore),
            PrivateSpaceSignedPreKeyStore(cryptoStore), PrivateSpaceIdentityKeyStore(cryptoStore, prefs), scope
        )
        private val analytics = DareDataAnalytics(
            DareDataSendHelper(RetrofitModule().provideDareDataApiService(), scope),
            object : AnalyticsDevicesInfo { override fun getDevices(): List<String> = listOf("bond") },
            prefs, context
        )
        val chat = ChatMessageRepository(
            RuntimeEnvironment.getApplication(), db.chatMessageDao(), db.partnerDao(), api, prefs, BleBondPrefs(context),
            analytics, AesGcmCipher(EncryptedPrefsCipher(context, KeyStoreCipher(context))), cipher,
            NotificationHelper(RuntimeEnvironment.getApplication(), analytics), cryptoStore, NotificationBus(), scope
        )
    }

    @Test
    @Config(instrumentedPackages = ["net.zetetic.database.sqlcipher"], shadows = [ShadowSupportOpenHelperFactory::class])
    fun aChatPushBringsThePartnersMessageInAndShowsItsNotification() = runBlocking {
        if (Security.getProvider(LocalKeyDerivation.NAME) == null) Security.addProvider(LocalKeyDerivation())
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        val api = RetrofitModule().let { it.provideApiService(it.provideRetrofit()) }
        val ann = PartnerPhone(api)
        // This phone's user has keys on the server, as after the chat's set-up; Ann too, and they are bonded.
        app.e2eCipher.get().initKeysIfNeeded()
        val annUid = signIn("ann@example.com")
        api.updateUser(UpdateUserRequest(appVersion = "317", email = "ann@example.com", profile = ServerProfile("Ann", 3, 1, false)))
        ann.cipher.initKeysIfNeeded()
        api.createBond(CreateBondRequest("push@example.com"))
        signIn("push@example.com")
        val bondId = api.createBond(CreateBondRequest("ann@example.com")).bonds.single().bondId
        app.database.partnerDao().insertUser(Partner(phoneNumber = "", userProfile = UserProfile("Ann", 3), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = annUid, email = "ann@example.com"))
        ann.db.partnerDao().insertUser(Partner(phoneNumber = "", userProfile = UserProfile("Max", 4), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = uid, email = "push@example.com"))
        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")
        val serverId = ann.db.chatMessageDao().getChatMessageById(1)!!.serverId!!
        signIn("push@example.com")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("type" to "CHAT_MESSAGE")).build())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 5_000
        var received: ChatMessage? = null
        while ((received == null || notifications.allNotifications.none { it.extras.getString("android.title") == "Ann" }) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
            received = app.database.chatMessageDao().getChatMessageByServerId(serverId)
        }
        assertTrue(received!!.isReceived)
        assertEquals("See you at eight", app.localCipher.get().decipherText(received.message))
        assertTrue(notifications.allNotifications.any { it.extras.getString("android.title") == "Ann" })
    }
}
