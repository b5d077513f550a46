package com.quabenor.solvera

import android.Manifest
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * KickoffActivity as Android launches it, through the manifest's application and its component:
 * a signed-in user goes to the dashboard of the device they paired.
 */
@RunWith(RobolectricTestRunner::class)
class KickoffActivityTest {

    @get:Rule
    val own = OwnServer()
    private lateinit var app: SolveRaApplication

    @Before
    fun signInWithAProfile() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // A user who has allowed notifications: the screen asks on every start otherwise.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onThePhone(signIn(ANN))
    }

    private fun startedActivity(): String? = Robolectric.buildActivity(KickoffActivity::class.java).setup().use { controller ->
        waitFor({ shadowOf(controller.get()).nextStartedActivity }) { it != null }.component?.className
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
