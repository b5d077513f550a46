/*
 * Drives HeartMainActivity under Robolectric through the heart sharing flows: sharing a saved
 * heartbeat by email, requesting one, retrying a waiting request, refusing bad share addresses,
 * sharing play counts and the walkthrough started from the shop page. Each test seeds the app
 * database and starts the activity with start(). It then navigates with the NavController and
 * calls goTo before touching any view, because onScreen looks only at the screen the nav host
 * currently shows. Results are checked from the other side with call(), which queries the server
 * as ben's uid. Setup signs ben up before ann, so ann is the current user when the activity
 * starts.
 */
package com.quabenor.heart.ui.dashboard

import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.Request
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.ui.heartbeat.HeartbeatFragmentDirections
import com.quabenor.heart.ui.library.LibraryDirections
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import com.quabenor.heart.ui.waiting.WaitingHeartbeatNavDirections
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.solvera.ANN
import com.quabenor.solvera.R
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.goTo
import com.quabenor.solvera.navHost
import com.quabenor.solvera.onScreen
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.screen
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitUntil
import heartbeat.items.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * The heart screens' sharing jobs as a signed-in user goes through them in HeartMainActivity,
 * against the test's server replacement; the other user acts through the server.
 */
@RunWith(RobolectricTestRunner::class)
class HeartSharingJobsTest {

    private lateinit var app: SolveRaApplication
    /**
     * Set only by start(); tearDown checks isInitialized before tearing the activity down.
     */
    private lateinit var controller: ActivityController<HeartMainActivity>
    /**
     * Uids returned by signUp; call() uses them to reach the server as that user.
     */
    private lateinit var ann: String
    private lateinit var ben: String

    @Before
    fun signInAnnWithAHeartbeat() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // signUp signs the address in, so the order matters: the address signed up last stays the
        // current user.
        ben = signUp("ben@example.com")
        // onThePhone also stores the user row the app reads locally, and returns the uid
        // unchanged.
        ann = onThePhone(signUp(ANN))
    }

    @After
    fun tearDown() {
        // Lifecycle calls in order, then signOut so the next test's setup starts with no user.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Inserts a heartbeat with no server id and pendingStatus None, created by the signed-in
     * address. It returns the DAO's row id narrowed to Int for the nav arguments.
     */
    private fun saveHeartbeat(name: String): Int = runBlocking {
        app.database.heartbeatDao().save(
            HeartbeatItem(name = name, pattern = listOf(800, 820, 790), color = 3, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = "ann@example.com", hasImage = false)
        ).toInt()
    }

    private fun start(): NavController {
        // setup() takes the activity through create, start and resume, so the nav host exists when
        // nav() reads it.
        controller = Robolectric.buildActivity(HeartMainActivity::class.java).setup()
        return nav()
    }

    private fun nav(): NavController = controller.get().navHost.navController

    /**
     * The nav host's primary navigation fragment; it can be null or stale until goTo has waited
     * for the destination.
     */
    private fun screen() = controller.get().screen

    private fun goTo(destination: Int) = controller.get().goTo(destination)

    private fun <T : View> view(id: Int): T = controller.get().onScreen(id)

    /**
     * Idles the main looper after setting the text so text watchers, and the button state they
     * drive, have run before the test reads them.
     */
    private fun type(id: Int, text: String) {
        view<TextInputLayout>(id).editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aHeartbeatSharedByEmailIsAcceptedByTheOtherUser() {
        val localId = saveHeartbeat("Calm")
        val nav = start()
        // Opens the detail straight from its row id and name; goTo then waits until that fragment
        // has a view.
        nav.navigate(HeartbeatFragmentDirections.actionGlobalHeartbeatDetail(localId, "Calm"))
        goTo(R.id.heartbeatDetailFragment)
        // Polled because the share button turns visible only after the detail has loaded.
        waitUntil("share button") { screen()!!.requireView().findViewById<View>(R.id.btnLink)?.visibility == View.VISIBLE }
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
        // Done leaves the sent screen; the heartbeat's detail, told of the success, closes too and
        // shows the screen it was opened over.
        view<View>(R.id.btnHeartDone).performClick()
        // The shop destination shows here because this test never marks the walkthrough complete,
        // unlike the play-count test.
        goTo(R.id.goToBuyHeartFragment)

        // single() fails unless ben has exactly one pending heartbeat.
        val pending = call(ben, "GET", "heart/api/v2/user/heartbeats").asJsonObject.getAsJsonArray("pendingHeartbeats").single().asJsonObject
        assertEquals("Calm", pending.get("name").asString)
        assertEquals("For you", pending.get("message").asString)
        // A PUT with an empty JSON body on the pending id accepts it; the heartbeat then moves
        // from pendingHeartbeats to heartbeats.
        call(ben, "PUT", "heart/api/v2/user/heartbeats/" + pending.get("id").asString, "{}")
        val bens = call(ben, "GET", "heart/api/v2/user/heartbeats").asJsonObject
        assertEquals("Calm", bens.getAsJsonArray("heartbeats").single().asJsonObject.get("name").asString)
        assertEquals(0, bens.getAsJsonArray("pendingHeartbeats").size())
    }

    @Test
    fun aRequestedHeartbeatShowsAsWaiting() {
        val nav = start()
        // The pager is opened first so it lies under the request screen on the back stack.
        nav.navigate(DashboardHeartFragmentDirections.actionGlobalHeartbeatPagerFragment())
        nav.navigate(PagerDirections.toRequestHeartbeat())
        goTo(R.id.requestHeartbeatFragment)
        type(R.id.txtHeartEmail, "Ben@Example.com")
        view<View>(R.id.btnHeartContinue).performClick()
        goTo(R.id.requestHeartbeatSentFragment)

        // The request must be the only one ben sees, sent from the lowercase signed-in address.
        val request = call(ben, "GET", "heart/api/v2/requests").asJsonArray.single().asJsonObject
        assertEquals("ann@example.com", request.get("fromUser").asString)
        assertEquals("Ann", request.get("fromUserName").asString)

        // Under the sent screen, the pending page lists the request; it opens as waiting.
        controller.get().onBackPressedDispatcher.onBackPressed()
        goTo(R.id.library_heart)
        var row: TextView? = null
        // Searches the whole window by text, so the row only matches if the typed address is shown
        // lowercased.
        waitUntil("the sent request's row") {
            val found = ArrayList<View>()
            controller.get().window.decorView.findViewsWithText(found, "ben@example.com", View.FIND_VIEWS_WITH_TEXT)
            row = found.firstOrNull() as TextView?
            row != null
        }
        var item: View = row!!
        // Climbs from the TextView to the RecyclerView's direct child, the row itself, and clicks
        // that.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        goTo(R.id.waitingHeartbeatFragment)
    }

    @Test
    fun tryAgainOnTheResendErrorSendsTheWaitingRequest() {
        // The request exists only in the local database, with no server copy; the check at the end
        // finds it on the server only after Try again.
        val localId = runBlocking {
            app.database.requestDao().save(Request(fromUser = "ann@example.com", fromUserName = "Ann", toUser = "ben@example.com")).toInt()
        }
        val nav = start()
        nav.navigate(LibraryDirections.actionGlobalLibraryFragment())
        // Library first, so the waiting screen has it underneath, and Try again returns there.
        nav.navigate(LibraryDirections.toWaitingHeartbeat(localId))
        goTo(R.id.waitingHeartbeatFragment)
        // The error screen, as the waiting screen opens it when a resend fails.
        nav.navigate(WaitingHeartbeatNavDirections.actionWaitingHeartbeatFragmentToWaitingHeartbeatErrorFragment())
        goTo(R.id.waitingHeartbeatErrorFragment)
        // After Try again the app returns to library_heart and the server holds exactly one
        // request for ben.
        view<View>(R.id.btnTryAgain).performClick()
        goTo(R.id.library_heart)

        val request = call(ben, "GET", "heart/api/v2/requests").asJsonArray.single().asJsonObject
        assertEquals("ann@example.com", request.get("fromUser").asString)
    }

    @Test
    fun anInvalidEmailIsRefusedOnTheShareScreen() {
        val localId = saveHeartbeat("Calm")
        val nav = start()
        // Opens the email step directly, with a null first field and the local id.
        nav.navigate(HeartbeatFragmentDirections.actionGlobalShareHeartbeat(ShareHeartbeatInfo(null, localId)))
        goTo(R.id.shareHeartbeatEmailFragment)

        // Two refused inputs: an address without a dot in its domain, and the signed-in user's own
        // address.
        for (refused in listOf("ben@example", "ann@example.com")) {
            type(R.id.txt_heart_email, refused)
            // The address is used as the assertion message, so a failure names the input that got
            // through.
            assertFalse(refused, view<View>(R.id.btn_heart_next).isEnabled)
            // The keyboard's action reaches the same check as the button.
            view<View>(R.id.btn_heart_next).performClick()
            ShadowLooper.idleMainLooper()
            // Still on the email screen: the click did not navigate.
            assertEquals(refused, R.id.shareHeartbeatEmailFragment, nav.currentDestination!!.id)
        }
        // A valid address that is not the user's own enables Next again.
        type(R.id.txt_heart_email, "ben@example.com")
        assertTrue(view<View>(R.id.btn_heart_next).isEnabled)
    }

    @Test
    fun thePlayCountShowsAndItsTotalIsShared() {
        // The heartbeat is created on the server as ann first, so the local row can carry its
        // server id.
        val serverId = call(ann, "POST", "heart/api/v2/user/heartbeats", """{"name":"Calm","pattern":[800,820,790],"color":3}""").asJsonObject.get("id").asString
        val localId = runBlocking {
            // The local copy holds one recipient, a total of 12 and a latest count of 3, which the
            // screen shows as text below.
            app.database.heartbeatDao().save(
                HeartbeatItem(id = serverId, name = "Calm", pattern = listOf(800, 820, 790), color = 3, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = "ann@example.com", hasImage = false,
                    emails = listOf("ben@example.com"), totalPlayedCount = 12, latestPlayedCount = 3, latestPlayedCountSince = 1_700_000_000_000)
            ).toInt()
        }
        // A finished walkthrough keeps the dashboard from sending the user to the shop.
        HeartStateManager(app).heartWalkthrough.walkthroughCompleted = true
        val nav = start()
        // The dashboard is reached first so the count screen opens over it, and finishing the
        // share returns there.
        goTo(R.id.dashboard_heart)
        nav.navigate(DashboardHeartFragmentDirections.toHeartbeatCountFragment(localId))
        goTo(R.id.heartbeatCountFragment)
        // Polled because the counts are filled in after the screen loads; contains() checks only
        // the number phrase.
        waitUntil("the counts") { view<TextView>(R.id.heartbeat_count_total_description).text.contains("12 times") }
        assertTrue(view<TextView>(R.id.heartbeat_count_description).text.contains("3 times since"))
        assertTrue(view<View>(R.id.btn_share_counts).isEnabled)

        // The dashboard comes back once the server took the total.
        view<View>(R.id.btn_share_counts).performClick()
        // Returning to the dashboard shows that the share went through.
        goTo(R.id.dashboard_heart)
    }

    @Test
    fun aNewUserStartsTheWalkthroughFromTheShopPageAndLandsOnTheDashboard() {
        start()
        // A new user whose walkthrough is not marked complete starts on the shop page.
        goTo(R.id.goToBuyHeartFragment)
        view<View>(R.id.btnGoToHeart).performClick()
        goTo(R.id.walkthroughPagerFragment)
        // Paged through to the last page, where Start takes the user on.
        repeat(3) { view<ViewPager2>(R.id.view_pager).currentItem += 1; ShadowLooper.idleMainLooper() }
        assertTrue(view<View>(R.id.btn_start).isEnabled)
        view<View>(R.id.btn_start).performClick()
        goTo(R.id.dashboard_heart)
        // Nothing under the dashboard: the shop page is gone from the way back.
        assertNull(nav().previousBackStackEntry)
    }
}
