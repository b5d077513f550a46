package com.quabenor.solvera.integrations.klaviyo

import analytics.AnalyticsDevicesInfo
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.klaviyo.analytics.Klaviyo
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KlaviyoManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = KlaviyoManager(
        app,
        object : AnalyticsDevicesInfo {
            override fun getDevices(): List<String> = listOf("heart")
        },
        CoroutineScope(Dispatchers.Unconfined),
    )

    @Before
    fun setUp() {
        Klaviyo.initialize("YOUR_KLAVIYO_PUBLIC_API_KEY", app)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
    }

    @Test
    fun pushTokenOfASignedInUserReachesKlaviyo() {
        signIn("push@example.com")

        manager.setPushToken("fcm-token-1")

        assertEquals("fcm-token-1", Klaviyo.getPushToken())
    }

    @Test
    fun noPushTokenIsSentWhileSignedOut() {
        manager.setPushToken("fcm-token-2")

        assertNull(Klaviyo.getPushToken())
    }
}
