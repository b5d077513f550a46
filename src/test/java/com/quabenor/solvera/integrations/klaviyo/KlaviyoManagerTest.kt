/*
 * Checks that KlaviyoManager forwards a push token to the Klaviyo SDK only while a user is signed
 * in. The SDK is initialized before each test and the SignOutAfter rule signs out after it. The
 * manager's scope uses Dispatchers.Unconfined, so its work starts at once on the calling thread,
 * before the assertion reads Klaviyo.getPushToken().
 */
package com.quabenor.solvera.integrations.klaviyo

import analytics.AnalyticsDevicesInfo
import com.klaviyo.analytics.Klaviyo
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.signIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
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
            // A fixed one-entry device list gives the manager device info without real hardware.
            override fun getDevices(): List<String> = listOf("heart")
        },
        CoroutineScope(Dispatchers.Unconfined),
    )

    @Before
    fun setUp() {
        Klaviyo.initialize("YOUR_KLAVIYO_PUBLIC_API_KEY", app)
    }

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun pushTokenOfASignedInUserReachesKlaviyo() {
        signIn("push@example.com")

        manager.setPushToken("fcm-token-1")

        assertEquals("fcm-token-1", Klaviyo.getPushToken())
    }

    @Test
    fun noPushTokenIsSentWhileSignedOut() {
        manager.setPushToken("fcm-token-2")

        // With no one signed in, the SDK's token is expected to stay null.
        assertNull(Klaviyo.getPushToken())
    }
}
