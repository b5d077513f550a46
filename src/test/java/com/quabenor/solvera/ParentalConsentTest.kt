package com.quabenor.solvera

import android.app.Activity
import android.view.View
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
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
import org.robolectric.shadows.ShadowLooper

/**
 * A signed-in user with no profile and no consent: the launcher asks for the birth date; an
 * under-age date leads to RequestConsentActivity, where the parent's name and email are sent to
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalConsentTest {

    private lateinit var app: SolveRaApplication
    private lateinit var uid: String

    @Before
    fun signInWithoutAProfile() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        val email = "kid@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        uid = auth.currentUser!!.uid
        call("PUT", "bond/api/v3/user", """{"appVersion":"1.0","email":"$email"}""")
        runBlocking {
            app.database.userDao().insert(User(phoneNumber = "", email = email, userProfile = UserProfile(), firebaseId = uid))
        }
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val connection = URL(TestSolveRaApplication.server!!.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The next screen the activity opens (the notification permission request names none). */
    private fun nextStarted(activity: Activity): android.content.Intent? {
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next?.component != null }
        return next
    }

    @Test
    fun anUnderAgeBirthDateSendsTheParentsEmail() {
        Robolectric.buildActivity(KickoffActivity::class.java).setup().use { kickoff ->
            val birthday = nextStarted(kickoff.get())!!
            assertEquals(BirthdayActivity::class.java.name, birthday.component?.className)

            val result = Robolectric.buildActivity(BirthdayActivity::class.java, birthday).setup().use { controller ->
                val activity = controller.get()
                ShadowLooper.idleMainLooper()
                val tenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
                activity.findViewById<DatePicker>(R.id.date_picker).updateDate(
                    tenYearsAgo.get(Calendar.YEAR), tenYearsAgo.get(Calendar.MONTH), tenYearsAgo.get(Calendar.DAY_OF_MONTH)
                )
                activity.findViewById<View>(R.id.button_next).performClick()
                assertTrue(activity.isFinishing)
                shadowOf(activity).resultIntent
            }
            shadowOf(kickoff.get()).receiveResult(birthday, Activity.RESULT_OK, result)
            val consent = nextStarted(kickoff.get())!!
            assertEquals(RequestConsentActivity::class.java.name, consent.component?.className)

            Robolectric.buildActivity(RequestConsentActivity::class.java, consent).setup().use { controller ->
                val activity = controller.get()
                ShadowLooper.idleMainLooper()
                activity.findViewById<View>(R.id.button_get_permission).performClick()
                ShadowLooper.idleMainLooper()
                activity.findViewById<TextInputLayout>(R.id.edit_first_name).editText!!.setText("Pat")
                activity.findViewById<TextInputLayout>(R.id.edit_last_name).editText!!.setText("Lee")
                activity.findViewById<View>(R.id.buttonNext).performClick()
                ShadowLooper.idleMainLooper()
                activity.findViewById<TextInputLayout>(R.id.edit_email).editText!!.setText("parent@example.com")
                activity.findViewById<View>(R.id.buttonSend).performClick()

                idleUntil {
                    activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is ParentEmailConfirmationFragment
                }
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is ParentEmailConfirmationFragment)
            }
        }

        val sent = JsonParser.parseString(call("GET", "bond/api/v3/user")).asJsonObject.getAsJsonObject("parentalConsent")
        assertEquals("Pat", sent.get("firstName").asString)
        assertEquals("Lee", sent.get("lastName").asString)
        assertEquals("parent@example.com", sent.get("email").asString)
    }
}
