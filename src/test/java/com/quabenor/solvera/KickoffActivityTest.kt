package com.quabenor.solvera

import android.Manifest
import android.net.Uri
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * KickoffActivity as Android launches it, through the manifest's application and its component:
 * a signed-in user goes to the dashboard of the device they paired.
 */
@RunWith(RobolectricTestRunner::class)
class KickoffActivityTest {

    private lateinit var server: SolveraServer
    private lateinit var app: SolveRaApplication

    @Before
    fun signInWithAProfile() {
        server = SolveraServer.startForApp()
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // A user who has allowed notifications: the screen asks on every start otherwise.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, true, 2), firebaseId = auth.currentUser!!.uid)
            )
        }
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    private fun startedActivity(): String? {
        Robolectric.buildActivity(KickoffActivity::class.java).setup().use { controller ->
            val deadline = System.currentTimeMillis() + 15_000
            var next = shadowOf(controller.get()).nextStartedActivity
            while (next == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
                next = shadowOf(controller.get()).nextStartedActivity
            }
            return next?.component?.className
        }
    }

    @Test
    fun aPairedBraceletOpensTheBondDashboard() {
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        assertEquals(DashboardActivity::class.java.name, startedActivity())
    }

    @Test
    fun aPairedHeartDeviceOpensTheHeartDashboard() {
        BleHeartPrefs(app).pairedDeviceAddress = "66:77:88:99:AA:BB"
        assertEquals(HeartMainActivity::class.java.name, startedActivity())
    }
}
