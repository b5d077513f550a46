package com.quabenor.solvera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.ActionCodeSettings
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.net.HttpURLConnection
import java.net.URL

/**
 * Touch meanings as a signed-in user with a bonded partner gives them: created for a received
 * touch (TouchMeaningActivity), renamed (TouchMeaningEditActivity) and deleted from the touch
 * library, through the manifest's application, its component and the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class TouchMeaningActivityTest {

    private lateinit var server: SolveraServer
    private lateinit var app: SolveRaApplication
    private lateinit var annUid: String
    private lateinit var bondId: String
    private val benUid = "ben-uid"

    @Before
    fun signInWithABondedPartner() {
        server = TestSolveRaApplication.server!!
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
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

    private fun bondOf(uid: String) = call(uid, "GET", "bonds").getAsJsonArray("bonds")[0].asJsonObject

    private fun meaningsOf(uid: String) = bondOf(uid).getAsJsonArray("meanings").map { it.asJsonObject }

    /** The view with [id] that is shown in the activity's window, if any. */
    private fun shown(activity: Activity, id: Int): View? = shown(activity.window.decorView, id)

    private fun shown(root: View, id: Int): View? {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.id == id && view.isShown) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found.firstOrNull()
    }

    @Test
    fun aMeaningIsCreatedForAReceivedTouchThenRenamedAndDeleted() {
        val touchId = call(benUid, "POST", "bonds/$bondId/touches",
            """{"timestamp":${System.currentTimeMillis() / 1000},"pattern":[400,200,400],"generation":"SECOND"}""")["id"].asString
        app.syncBond()
        waitFor { runBlocking { app.database.receivedMessageDao().getByMessageId(touchId) } != null }

        // Created: a meaning of one's own, then its colours saved.
        val create = Intent(app, TouchMeaningActivity::class.java)
            .putExtra(BondConstants.EXTRA_TOUCH_MESSAGE_ID, touchId)
            .putExtra(BondConstants.EXTRA_TOUCH_MESSAGE_IS_RECEIVED, true)
        Robolectric.buildActivity(TouchMeaningActivity::class.java, create).setup().use { controller ->
            val activity = controller.get()
            waitFor { (shown(activity, R.id.recyclerViewRecommendations) as RecyclerView?)?.childCount == 1 }
            shown(activity, R.id.button_custom_meaning)!!.performClick()
            waitFor { shown(activity, R.id.edit_touch_meaning) != null }
            (shown(activity, R.id.edit_touch_meaning) as TextInputLayout).editText!!.setText("Miss you")
            shown(activity, R.id.button_continue)!!.performClick()
            waitFor { shown(activity, R.id.save_button) != null }
            shown(activity, R.id.save_button)!!.performClick()
            waitFor { activity.isFinishing }
        }
        assertEquals(listOf("Miss you"), meaningsOf(annUid).map { it["name"].asString })
        val meaning = runBlocking { app.database.touchMeaningDao().getAllMeanings() }.single()

        // Renamed.
        val edit = Intent(app, TouchMeaningEditActivity::class.java)
            .putExtra(TouchMeaningEditActivity.EXTRA_MEANING_ID, meaning.id)
        Robolectric.buildActivity(TouchMeaningEditActivity::class.java, edit).setup().use { controller ->
            val activity = controller.get()
            waitFor { (shown(activity, R.id.edit_touch_meaning) as TextInputLayout?)?.editText?.text?.isNotEmpty() == true }
            (shown(activity, R.id.edit_touch_meaning) as TextInputLayout).editText!!.setText("Hug")
            shown(activity, R.id.button_save_meaning)!!.performClick()
            waitFor { activity.isFinishing }
        }
        assertEquals(listOf("Hug"), meaningsOf(annUid).map { it["name"].asString })

        // Deleted from the touch library.
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitFor { activity.findViewById<View>(R.id.button_touch_library)?.isEnabled == true }
            activity.findViewById<View>(R.id.button_touch_library).performClick()
            waitFor { (shown(activity, R.id.touch_meanings) as RecyclerView?)?.childCount == 1 }
            val row = (shown(activity, R.id.touch_meanings) as RecyclerView).getChildAt(0)
            shown(row, R.id.meaning_options)!!.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_touch_meaning_delete))
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { meaningsOf(annUid).isEmpty() }
        }
    }
}
