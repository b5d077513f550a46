package com.quabenor.solvera.services

import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import com.quabenor.stubs.server.SolveraServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
