package com.quabenor.solvera.services

import android.Manifest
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
}
