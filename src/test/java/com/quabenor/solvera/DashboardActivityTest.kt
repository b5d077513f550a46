package com.quabenor.solvera

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.ActionCodeSettings
import bond.BondStatus
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quabenor.solvera.adapters.HistoryAdapter
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/**
 * The bracelet dashboard as a signed-in user with a paired bracelet and a bonded partner opens
 * it, through the manifest's application, its component and the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private lateinit var server: SolveraServer
    private lateinit var app: SolveRaApplication
    private lateinit var annUid: String
    private lateinit var bondId: String
    private val benUid = "ben-uid"

    @Before
    fun signInWithABondedPartner() {
        server = TestSolveRaApplication.server!!
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        annUid = auth.currentUser!!.uid
        call(annUid, "PUT", "user", """{"appVersion":"1.0","email":"$email","profile":{"name":"Ann","color":3,"version":1,"hasImage":false}}""")
        call(benUid, "PUT", "user", """{"appVersion":"1.0","email":"ben@example.com","profile":{"name":"Ben","color":1,"version":1,"hasImage":false}}""")
        call(annUid, "POST", "bonds", """{"email":"ben@example.com"}""")
        bondId = call(benUid, "POST", "bonds", """{"email":"$email"}""")
            .getAsJsonArray("bonds")[0].asJsonObject["bondId"].asString
        runBlocking {
            app.database.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 3, true, 2), firebaseId = annUid)
            )
        }
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun call(uid: String, method: String, path: String, body: String? = null): JsonObject {
        val connection = URL(server.url() + "bond/api/v3/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = connection.inputStream.use { String(it.readBytes()) }
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** Idles the main looper until [done] holds, for up to 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun pairBracelet(): BraceletStandIn {
        val standIn = BraceletStandIn(BraceletStandIn.Generation.BT2)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC")
        shadowOf(device).setName("BOND")
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            standIn.services.forEach(shadowGatt::addDiscoverableService)
            shadowGatt.setGattCallback(standIn.serve(gatt, shadowGatt.gattCallback))
        }
        val client = app.bondBleRepository.bleBondClient
        client.setDevice(device)
        waitFor { client.stateFlow.value.isPaired }
        return standIn
    }

    private fun bondOf(uid: String) = call(uid, "GET", "bonds").getAsJsonArray("bonds")[0].asJsonObject

    private fun touchesTo(uid: String) = bondOf(uid).getAsJsonArray("touches")

    private fun historyOf(controller: ActivityController<DashboardActivity>): List<HistoryAdapter.HistoryListItem> {
        val list = controller.get().findViewById<RecyclerView>(R.id.touch_history_list) ?: return emptyList()
        return (list.adapter as HistoryAdapter).historyListItems
    }

    @Test
    fun aTouchGoesToThePartnerAndTheirTouchShowsInTheHistory() {
        val standIn = pairBracelet()
        // The launcher syncs the bonds before it opens the dashboard.
        app.syncBond()
        waitFor { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            standIn.touch(listOf(300, 500))
            waitFor { touchesTo(benUid).size() == 1 }
            assertEquals("[300,200,500]", touchesTo(benUid)[0].asJsonObject["message"].asJsonObject["pattern"].toString())

            val received = call(benUid, "POST", "bonds/$bondId/touches",
                """{"timestamp":${System.currentTimeMillis() / 1000},"pattern":[400,200,400],"generation":"SECOND"}""")
            app.syncBond()
            waitFor { historyOf(controller).any { it.message.isReceived && it.message.id == received["id"].asString } }
            assertTrue(historyOf(controller).any { !it.message.isReceived })
            val list = controller.get().findViewById<RecyclerView>(R.id.touch_history_list)
            waitFor { list.childCount == 2 }
            assertTrue(list.isShown)
        }
    }

    @Test
    fun anEncounterDateSetOnTheEncountersScreenReachesTheServer() {
        app.syncBond()
        waitFor { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitFor { activity.findViewById<View>(R.id.button_encounter)?.isEnabled == true }
            activity.findViewById<View>(R.id.button_encounter).performClick()
            waitFor { activity.findViewById<View>(R.id.set_encounter_button)?.isShown == true }

            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
            activity.findViewById<DatePicker>(R.id.encounter_date_picker)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            activity.findViewById<View>(R.id.set_encounter_button).performClick()

            waitFor { bondOf(annUid)["encounterDateTimestamp"].asLong != 0L }
            val set = Calendar.getInstance().apply { timeInMillis = bondOf(annUid)["encounterDateTimestamp"].asLong * 1000 }
            assertEquals(day.get(Calendar.DAY_OF_YEAR), set.get(Calendar.DAY_OF_YEAR))
            waitFor { activity.findViewById<TextView>(R.id.encounter_days_left_counter).isShown }
            assertEquals("10", activity.findViewById<TextView>(R.id.encounter_days_left_counter).text.toString())
        }
    }

    @Test
    fun aPartnerInvitedFromTheDashboardAcceptsAndIsBonded() {
        call(annUid, "DELETE", "bonds/$bondId")
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitFor { shown(activity, R.id.addPeopleButton) != null }
            shown(activity, R.id.addPeopleButton)!!.performClick()
            waitFor { shown(activity, R.id.edit_text_email) != null }
            (shown(activity, R.id.edit_text_email) as TextInputLayout).editText!!.setText("ben@example.com")
            shown(activity, R.id.button_add_partner)!!.performClick()

            waitFor { shown(activity, R.id.button_invitation_success) != null }
            assertEquals("REQUESTED", bondOf(benUid)["status"].asString)

            // Ben accepts by inviting Ann back; Ann's app learns it on its next sync.
            val accepted = call(benUid, "POST", "bonds", """{"email":"ann@example.com"}""")
                .getAsJsonArray("bonds")[0].asJsonObject["bondId"].asString
            app.syncBond()
            waitFor { runBlocking { app.database.partnerDao().findPartnerByBondId(accepted) }?.invitationStatus == BondStatus.BONDED }
        }
    }

    /** The view with [id] that is shown in the activity's window, if any. */
    private fun shown(activity: DashboardActivity, id: Int): View? {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.id == id && view.isShown) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found.firstOrNull()
    }
}
