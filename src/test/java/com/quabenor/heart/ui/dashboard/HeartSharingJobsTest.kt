package com.quabenor.heart.ui.dashboard

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.ui.heartbeat.HeartbeatFragmentDirections
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import com.quabenor.stubs.server.SolveraServer
import heartbeat.items.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.Instant
import java.net.HttpURLConnection
import java.net.URL

/**
 * The heart screens' sharing jobs as a signed-in user goes through them in HeartMainActivity,
 * against the test's server replacement; the other user acts through the server.
 */
@RunWith(RobolectricTestRunner::class)
class HeartSharingJobsTest {

    private lateinit var server: SolveraServer
    private lateinit var app: SolveRaApplication
    private lateinit var controller: ActivityController<HeartMainActivity>
    private val uids = mutableMapOf<String, String>()

    @Before
    fun signInAnnWithAHeartbeat() {
        server = TestSolveRaApplication.server!!
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        signIn("ben@example.com")
        signIn("ann@example.com")
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = "ann@example.com", photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, true, 2), firebaseId = uids["ann@example.com"]!!)
            )
        }
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        uids[email] = auth.currentUser!!.uid
        call(email, "PUT", "bond/api/v3/user", """{"appVersion":"1.0","email":"$email"}""")
    }

    /** The server as [email]'s phone calls it. */
    private fun call(email: String, method: String, path: String, body: String? = null): String {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uids[email]!!))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    private fun saveHeartbeat(name: String): Int = runBlocking {
        app.database.heartbeatDao().save(
            HeartbeatItem(name = name, pattern = listOf(800, 820, 790), color = 3, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = "ann@example.com", hasImage = false)
        ).toInt()
    }

    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun start(): NavController {
        controller = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        return nav()
    }

    private fun nav(): NavController =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The screen the nav host shows. */
    private fun screen(): Fragment? =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun goTo(destination: Int) = until("screen ${app.resources.getResourceEntryName(destination)}, at ${screen()}") {
        val shown = nav().currentDestination
        shown?.id == destination && (shown as FragmentNavigator.Destination).className == screen()?.javaClass?.name && screen()?.view != null
    }

    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)!!

    private fun type(id: Int, text: String) {
        view<TextInputLayout>(id).editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aHeartbeatSharedByEmailIsAcceptedByTheOtherUser() {
        val localId = saveHeartbeat("Calm")
        val nav = start()
        nav.navigate(HeartbeatFragmentDirections.actionGlobalHeartbeatDetail(localId, "Calm"))
        goTo(R.id.heartbeatDetailFragment)
        until("share button") { screen()!!.requireView().findViewById<View>(R.id.btnLink)?.visibility == View.VISIBLE }
        view<View>(R.id.btnLink).performClick()

        goTo(R.id.shareHeartbeatEmailFragment)
        type(R.id.txt_heart_email, "Ben@Example.com")
        view<View>(R.id.btn_heart_next).performClick()
        goTo(R.id.shareHeartbeatMessageFragment)
        view<TextInputLayout>(R.id.txtMessage).editText!!.setText("For you")
        view<View>(R.id.btnContinue).performClick()
        goTo(R.id.shareHeartbeatPreviewFragment)
        view<View>(R.id.btnContinue).performClick()
        goTo(R.id.shareHeartbeatSentFragment)

        val pending = JsonParser.parseString(call("ben@example.com", "GET", "heart/api/v2/user/heartbeats"))
            .asJsonObject.getAsJsonArray("pendingHeartbeats").single().asJsonObject
        assertEquals("Calm", pending.get("name").asString)
        assertEquals("For you", pending.get("message").asString)
        call("ben@example.com", "PUT", "heart/api/v2/user/heartbeats/" + pending.get("id").asString, "{}")
        val bens = JsonParser.parseString(call("ben@example.com", "GET", "heart/api/v2/user/heartbeats")).asJsonObject
        assertEquals("Calm", bens.getAsJsonArray("heartbeats").single().asJsonObject.get("name").asString)
        assertEquals(0, bens.getAsJsonArray("pendingHeartbeats").size())
    }

    @Test
    fun aRequestedHeartbeatShowsAsWaiting() {
        val nav = start()
        nav.navigate(DashboardHeartFragmentDirections.actionGlobalHeartbeatPagerFragment())
        nav.navigate(PagerDirections.toRequestHeartbeat())
        goTo(R.id.requestHeartbeatFragment)
        type(R.id.txtHeartEmail, "Ben@Example.com")
        view<View>(R.id.btnHeartContinue).performClick()
        goTo(R.id.requestHeartbeatSentFragment)

        val request = JsonParser.parseString(call("ben@example.com", "GET", "heart/api/v2/requests")).asJsonArray.single().asJsonObject
        assertEquals("ann@example.com", request.get("fromUser").asString)
        assertEquals("Ann", request.get("fromUserName").asString)

        // Under the sent screen, the pending page lists the request; it opens as waiting.
        controller.get().onBackPressedDispatcher.onBackPressed()
        goTo(R.id.library_heart)
        var row: TextView? = null
        until("the sent request's row") {
            val found = ArrayList<View>()
            controller.get().window.decorView.findViewsWithText(found, "ben@example.com", View.FIND_VIEWS_WITH_TEXT)
            row = found.firstOrNull() as TextView?
            row != null
        }
        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        goTo(R.id.waitingHeartbeatFragment)
    }

    @Test
    fun anInvalidEmailIsRefusedOnTheShareScreen() {
        val localId = saveHeartbeat("Calm")
        val nav = start()
        nav.navigate(HeartbeatFragmentDirections.actionGlobalShareHeartbeat(ShareHeartbeatInfo(null, localId)))
        goTo(R.id.shareHeartbeatEmailFragment)

        for (refused in listOf("ben@example", "ann@example.com")) {
            type(R.id.txt_heart_email, refused)
            assertFalse(refused, view<View>(R.id.btn_heart_next).isEnabled)
            // The keyboard's action reaches the same check as the button.
            view<View>(R.id.btn_heart_next).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(refused, R.id.shareHeartbeatEmailFragment, nav.currentDestination!!.id)
        }
        type(R.id.txt_heart_email, "ben@example.com")
        assertTrue(view<View>(R.id.btn_heart_next).isEnabled)
    }

    @Test
    fun thePlayCountShowsAndItsTotalIsShared() {
        val serverId = JsonParser.parseString(
            call("ann@example.com", "POST", "heart/api/v2/user/heartbeats", """{"name":"Calm","pattern":[800,820,790],"color":3}""")
        ).asJsonObject.get("id").asString
        val localId = runBlocking {
            app.database.heartbeatDao().save(
                HeartbeatItem(id = serverId, name = "Calm", pattern = listOf(800, 820, 790), color = 3, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = "ann@example.com", hasImage = false,
                    emails = listOf("ben@example.com"), totalPlayedCount = 12, latestPlayedCount = 3, latestPlayedCountSince = 1_700_000_000_000)
            ).toInt()
        }
        // A finished walkthrough keeps the dashboard from sending the user to the shop.
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        val nav = start()
        goTo(R.id.dashboard_heart)
        nav.navigate(DashboardHeartFragmentDirections.toHeartbeatCountFragment(localId))
        goTo(R.id.heartbeatCountFragment)
        until("the counts") { view<TextView>(R.id.heartbeat_count_total_description).text.contains("12 times") }
        assertTrue(view<TextView>(R.id.heartbeat_count_description).text.contains("3 times since"))
        assertTrue(view<View>(R.id.btn_share_counts).isEnabled)

        // The dashboard comes back once the server took the total.
        view<View>(R.id.btn_share_counts).performClick()
        goTo(R.id.dashboard_heart)
    }
}
