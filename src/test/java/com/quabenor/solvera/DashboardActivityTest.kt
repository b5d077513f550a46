/*
 * Drives DashboardActivity under Robolectric for a user bonded at the server with BEN_UID. It
 * covers sending and receiving touches through a paired bracelet, setting an encounter date,
 * picking a bond message, and inviting a partner. Setup grants Bluetooth and builds the bond
 * through call(). Most tests then run app.syncBond() and wait for the partner row before opening
 * the activity; the invitation test deletes the bond instead. Results are read back from the
 * server with bondOf and touchesTo, and from the screen with shown(), which returns only views
 * currently shown. Each controller is closed by use when its test ends.
 */
package com.quabenor.solvera

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bond.BondStatus
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.adapters.HistoryAdapter
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Calendar

/**
 * The bracelet dashboard as a signed-in user with a paired bracelet and a bonded partner opens
 * it, through the manifest's application, its component and the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication
    private lateinit var annUid: String
    private lateinit var bondId: String

    @Before
    fun signInWithABondedPartner() {
        allowBluetooth()
        // Splits the pair into the signed-in user's uid and the bond id.
        signInBondedWithBen().let { (ann, bond) -> annUid = ann; bondId = bond }
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /**
     * Reads bonds[0] from the server's list for uid; it throws if that user has no bond.
     */
    private fun bondOf(uid: String) = call(uid, "GET", "bond/api/v3/bonds").asJsonObject.getAsJsonArray("bonds")[0].asJsonObject

    private fun touchesTo(uid: String) = bondOf(uid).getAsJsonArray("touches")

    /**
     * Returns empty while the history list is not in the layout yet, so waitUntil can poll before
     * the screen builds it.
     */
    private fun historyOf(controller: ActivityController<DashboardActivity>): List<HistoryAdapter.HistoryListItem> {
        val list = controller.get().findViewById<RecyclerView>(R.id.touch_history_list) ?: return emptyList()
        return (list.adapter as HistoryAdapter).historyListItems
    }

    @Test
    fun aTouchGoesToThePartnerAndTheirTouchShowsInTheHistory() {
        // Pairs a BT2 bracelet through the app's own client before the sync and before the
        // dashboard opens.
        val standIn = pairBracelet(app.bondBleRepository.bleBondClient)
        // The launcher syncs the bonds before it opens the dashboard.
        app.syncBond()
        // The partner row appearing in the database shows that the sync has finished.
        waitUntil { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            standIn.touch(listOf(300, 500))
            waitUntil { touchesTo(BEN_UID).size() == 1 }
            // Compares the stored pattern as the JSON text the server returns, which is not the
            // list that was touched.
            assertEquals("[300,200,500]", touchesTo(BEN_UID)[0].asJsonObject["message"].asJsonObject["pattern"].toString())

            // A touch from the partner, posted straight to the server with its timestamp in
            // seconds; syncBond then pulls it down.
            val received = call(BEN_UID, "POST", "bond/api/v3/bonds/$bondId/touches",
                """{"timestamp":${System.currentTimeMillis() / 1000},"pattern":[400,200,400],"generation":"SECOND"}""").asJsonObject
            app.syncBond()
            // Matches the received touch by its server id, then checks that the sent touch is
            // listed too.
            waitUntil { historyOf(controller).any { it.message.isReceived && it.message.id == received["id"].asString } }
            assertTrue(historyOf(controller).any { !it.message.isReceived })
            val list = controller.get().findViewById<RecyclerView>(R.id.touch_history_list)
            // Two rows: the sent touch and the received one.
            waitUntil { list.childCount == 2 }
            assertTrue(list.isShown)
        }
    }

    @Test
    fun anEncounterDateSetOnTheEncountersScreenReachesTheServer() {
        app.syncBond()
        waitUntil { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Polled because the encounter button becomes enabled only after the dashboard has
            // loaded.
            waitUntil { activity.findViewById<View>(R.id.button_encounter)?.isEnabled == true }
            activity.findViewById<View>(R.id.button_encounter).performClick()
            waitUntil { activity.findViewById<View>(R.id.set_encounter_button)?.isShown == true }

            // Ten days ahead, so the days-left counter should read 10.
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
            activity.findViewById<DatePicker>(R.id.encounter_date_picker)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            activity.findViewById<View>(R.id.set_encounter_button).performClick()

            // Waits until the server's timestamp is nonzero; it is in seconds, hence the
            // multiplication by 1000 below.
            waitUntil { bondOf(annUid)["encounterDateTimestamp"].asLong != 0L }
            val set = Calendar.getInstance().apply { timeInMillis = bondOf(annUid)["encounterDateTimestamp"].asLong * 1000 }
            // Compares only the day of the year.
            assertEquals(day.get(Calendar.DAY_OF_YEAR), set.get(Calendar.DAY_OF_YEAR))
            waitUntil { activity.findViewById<TextView>(R.id.encounter_days_left_counter).isShown }
            assertEquals("10", activity.findViewById<TextView>(R.id.encounter_days_left_counter).text.toString())

            // The same date set again changes nothing and leaves the screen to the user: Back goes Home.
            activity.findViewById<View>(R.id.editEncounterDateButton).performClick()
            // Picks the set-date action from the popup menu the edit button opened.
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.encounter_more_options_set_date, 0)
            activity.findViewById<View>(R.id.set_encounter_button).performClick()
            // Gives the app one second of wall time to react before Back is pressed.
            val settled = System.currentTimeMillis() + 1_000
            waitUntil { System.currentTimeMillis() > settled }
            activity.onBackPressedDispatcher.onBackPressed()
            // shown() returns null once the counter is gone from view; the clock moves 50 ms per
            // poll so the transition can run.
            waitUntil("Home", clockStepMs = 50) { shown(activity, R.id.encounter_days_left_counter) == null }
        }
    }

    @Test
    fun aMessagePickedForTheBondReachesTheServerAndAFailedOneLeavesThePickerFree() {
        app.syncBond()
        waitUntil { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Taps the bond message, builds the next activity from the recorded intent because
            // Robolectric does not launch it, then taps the recommendation whose text matches.
            fun pickOnTheMessageScreen(message: String): DashboardMessageActivity {
                waitForFound("the bond message") { shown(activity, R.id.partnerBondMessage) }.performClick()
                val screen = Robolectric.buildActivity(DashboardMessageActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
                waitForFound(message) {
                    val list = shown(screen, R.id.message_recommendations_recycler_view) as RecyclerView?
                    (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                        .firstOrNull { (shown(it, R.id.messageText) as TextView?)?.text == message }
                }.performClick()
                return screen
            }

            val picked = pickOnTheMessageScreen("In touch with ourselves")
            // The message screen finishing shows that the server accepted the pick.
            waitUntil { picked.isFinishing }
            assertEquals("In touch with ourselves", bondOf(annUid)["dashboardMessage"].asString)

            // Ben ended the bond meanwhile: the server refuses, and the screen stays open with no spinner.
            call(BEN_UID, "DELETE", "bond/api/v3/bonds/$bondId")
            val refused = pickOnTheMessageScreen("Hey look it's us")
            // A fixed second, because nothing on screen changes when the refusal arrives.
            val settled = System.currentTimeMillis() + 1_000
            waitUntil { System.currentTimeMillis() > settled }
            assertFalse(refused.isFinishing)
            assertNull(shown(refused, R.id.general_in_progress))
        }
    }

    @Test
    fun aPartnerInvitedFromTheDashboardAcceptsAndIsBonded() {
        // Deletes the bond first so the dashboard offers to add a partner.
        call(annUid, "DELETE", "bond/api/v3/bonds/$bondId")
        // A BTM bracelet: the invitation also gives the partner a colour and an icon.
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BTM)
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitUntil { shown(activity, R.id.addPeopleButton) != null }
            shown(activity, R.id.addPeopleButton)!!.performClick()
            waitUntil { shown(activity, R.id.edit_text_email) != null }
            (shown(activity, R.id.edit_text_email) as TextInputLayout).editText!!.setText("ben@example.com")
            shown(activity, R.id.button_add_partner)!!.performClick()
            waitUntil { shown(activity, R.id.color_picker) != null }
            // Next is looked up under the colour picker's parent, because each step may hold a
            // button with this id.
            shown(shown(activity, R.id.color_picker)!!.parent as View, R.id.next_button)!!.performClick()

            waitUntil { shown(activity, R.id.partner_icon_picker) != null }
            val next = shown(shown(activity, R.id.partner_icon_picker)!!.parent as View, R.id.next_button)!!
            // Next stays disabled until an icon is chosen.
            assertFalse(next.isEnabled)
            shown(activity, R.id.cat)!!.performClick()
            assertTrue(next.isEnabled)
            next.performClick()

            waitUntil { shown(activity, R.id.button_invitation_success) != null }
            // The invitation is REQUESTED on ben's side and stores the chosen CAT icon in the
            // inviter's settings.
            assertEquals("REQUESTED", bondOf(BEN_UID)["status"].asString)
            assertEquals("CAT", bondOf(annUid)["settings"].asJsonObject["icon"].asString)

            // Ben accepts by inviting Ann back; Ann's app learns it on its next sync.
            val accepted = call(BEN_UID, "POST", "bond/api/v3/bonds", """{"email":"ann@example.com"}""")
                .asJsonObject.getAsJsonArray("bonds")[0].asJsonObject["bondId"].asString
            // After this sync, the local partner row for the bond id returned above must reach
            // BONDED.
            app.syncBond()
            waitUntil { runBlocking { app.database.partnerDao().findPartnerByBondId(accepted) }?.invitationStatus == BondStatus.BONDED }

            // My people lists Ben as bonded, and none of its no-partners view.
            shown(activity, R.id.button_invitation_success)!!.performClick()
            // Steps past the share-data prompt on the way to My people.
            waitForFound("share data") { shown(activity, R.id.button_skip_share_data) }.performClick()
            waitForFound("My people button") { shown(activity, R.id.my_people_button) }.performClick()
            // Exactly one bonded partner in the list.
            waitUntil("Ben bonded") { (shown(activity, R.id.bondedRecyclerView) as RecyclerView?)?.adapter?.itemCount == 1 }
            assertNull(shown(activity, R.id.no_partners_title))
        }
    }

}
