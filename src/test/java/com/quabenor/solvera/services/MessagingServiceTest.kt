package com.quabenor.solvera.services

import android.Manifest
import app.profile.UserProfile as ServerProfile
import bond.BondStatus
import com.quabenor.solvera.PartnerPhone
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.database.ShadowSupportOpenHelperFactory
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.LocalKeyDerivation
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitFor
import com.quabenor.solvera.waitForFound
import com.quabenor.solvera.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.annotation.Config
import requests.CreateBondRequest
import java.security.Security
import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.services.workers.FullSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The service as the system starts it, injected from the started application's component, whose
 * REST clients point at the test's server replacement (TestSolveRaApplication.server).
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private lateinit var uid: String

    @Before
    fun signInWithAUserOnTheServer() {
        uid = signUp("push@example.com")
    }

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun aNewPushTokenReachesTheServer() {
        // create() runs the service's onCreate, where it is injected from the application's
        // component, before onNewToken is called.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onNewToken("push-token-1")

        // The token is sent on the service's IO scope; wait for it to land.
        val stored = waitFor({ call(uid, "GET", "bond/api/v3/user").asJsonObject.get("deviceToken")?.asString }) { it != null }
        assertEquals("push-token-1", stored)
    }

    @Test
    fun aKlaviyoPushShowsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        // The notification permission is granted up front, as on a device where the user allowed
        // notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The push as a device delivers it: Google Play services' broadcast reaches the receiver the
        // manifest declares, which has the system start the messaging service with the message.
        app.sendBroadcast(
            Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("_k", "{}").putExtra("title", "Spring sale").putExtra("body", "Two bracelets, one price")
        )
        // Drains the shadow application's queue of started-service intents until one is aimed at
        // MessagingService. waitForFound retries until it turns up.
        val started = waitForFound("the messaging service's start") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == MessagingService::class.java.name }
        }
        // The very intent the receiver started is handed to a real service instance.
        // startCommand(0, 1) delivers it with no flags and start id 1, as for a first start.
        Robolectric.buildService(MessagingService::class.java, started).create().startCommand(0, 1)

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil("the notification") { shown.allNotifications.any { it.extras.getString("android.title") == "Spring sale" } }
    }

    @Test
    fun deletedMessagesStartAFullSync() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        service.onDeletedMessages()

        // Work is looked up by the unique name FullSyncWorker.TAG. Exactly one entry shows
        // onDeletedMessages enqueued the sync once.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(FullSyncWorker.TAG).get()
        assertEquals(1, work.size)
    }

    @Test
    @Config(instrumentedPackages = ["net.zetetic.database.sqlcipher"], shadows = [ShadowSupportOpenHelperFactory::class])
    fun aChatPushBringsThePartnersMessageInAndShowsItsNotification() = runBlocking {
        // Adds the LocalKeyDerivation provider only if no provider of that name is registered yet,
        // so repeated runs in one JVM do not add it twice.
        if (Security.getProvider(LocalKeyDerivation.NAME) == null) Security.addProvider(LocalKeyDerivation())
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // Ann's phone, with its own API client, database, cipher and chat, talking to the same
        // server as this phone.
        val ann = PartnerPhone("ann@example.com", "partner")
        val api = ann.api
        // This phone's user has keys on the server, as after the chat's set-up; Ann too, and they are bonded.
        app.e2eCipher.get().initKeysIfNeeded()
        val annUid = api.signUp("ann@example.com", ServerProfile("Ann", 3, 1, false))
        ann.cipher.initKeysIfNeeded()
        // Ann asks for the bond first. After signing in as this phone's user, the reverse request
        // completes it and returns the bond's id.
        api.createBond(CreateBondRequest("push@example.com"))
        signIn("push@example.com")
        val bondId = api.createBond(CreateBondRequest("ann@example.com")).bonds.single().bondId
        // Each phone stores the other side as a bonded partner with the other's uid and email, so
        // the message can be sent and received across the bond.
        app.database.partnerDao().insertUser(Partner(phoneNumber = "", userProfile = UserProfile("Ann", 3), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = annUid, email = "ann@example.com"))
        ann.db.partnerDao().insertUser(Partner(phoneNumber = "", userProfile = UserProfile("Max", 4), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = uid, email = "push@example.com"))
        // Ann must be signed in for her send. Her local message 1 then carries the server id this
        // phone will look it up by.
        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")
        val serverId = ann.db.chatMessageDao().getChatMessageById(1)!!.serverId!!
        signIn("push@example.com")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        // A data-only push whose type is CHAT_MESSAGE carries no text, so the service has to fetch
        // the message from the server.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("type" to "CHAT_MESSAGE")).build())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits until the message with Ann's server id is in this phone's database and a
        // notification titled "Ann" is showing.
        val received = waitFor({ runBlocking { app.database.chatMessageDao().getChatMessageByServerId(serverId) } }) { message ->
            message != null && notifications.allNotifications.any { it.extras.getString("android.title") == "Ann" }
        }
        assertTrue(received!!.isReceived)
        // The stored text is enciphered locally, so it is deciphered with the app's local cipher
        // before comparing it with what Ann sent.
        assertEquals("See you at eight", app.localCipher.get().decipherText(received.message))
        assertTrue(notifications.allNotifications.any { it.extras.getString("android.title") == "Ann" })
    }
}
