package com.quabenor.solvera.services

import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import com.quabenor.stubs.server.SolveraServer
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The service as the system starts it, injected from SolveRaApplication's component. Waits in
 * src/test/pending: the component can't start under Robolectric, because AppModule.provideCryptoDb
 * loads SQLCipher's native library (System.loadLibrary("sqlcipher")), which has no build for this
 * host; SolveRaApplication injects that database at start, and the service gets its fields only
 * from the component. It compiles and reaches that point as it stands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolveRaApplication::class)
class MessagingServiceTest {

    private lateinit var server: SolveraServer
    private lateinit var uid: String

    @Before
    fun signInWithAUserOnTheServer() {
        server = SolveraServer.startForApp()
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
        server.stop()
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

    companion object {
        /** SolveRaApplication's component builds the keystore-backed local cipher when the app starts. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
