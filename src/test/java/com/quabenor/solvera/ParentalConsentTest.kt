/*
 * Follows an under-age user from the launcher, through the birth-date screen, to the parental
 * consent form, then reads the consent back from the server. Each activity is built from the
 * intent the previous one started. The birth-date screen's result intent is handed back to the
 * launcher by the test itself. A second test saves the REQUIRED state directly and checks that the
 * consent screen keeps its first fragment through recreation.
 */
package com.quabenor.solvera

import android.app.Activity
import android.view.View
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.fragments.ParentEmailConfirmationFragment
import com.quabenor.solvera.fragments.PermissionFragment
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.ParentalConsentState
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
    /**
     * Set in setup from onThePhone's return value; used at the end to read this user's record from
     * the server.
     */
    private lateinit var uid: String

    @Before
    fun signInWithoutAProfile() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // An empty UserProfile gives the launcher no birth date, which is why the first screen
        // expected is BirthdayActivity.
        uid = onThePhone(signUp("kid@example.com"), "kid@example.com", UserProfile(), photo = null)
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /** The next screen the activity opens (the notification permission request names none). */
    private fun nextStarted(activity: Activity): android.content.Intent? {
        var next: android.content.Intent? = null
        // Each nextStartedActivity call removes that intent from the queue, so intents with no
        // component, such as the permission request, are dropped while waiting. The last intent
        // read is returned.
        waitUntil { next = shadowOf(activity).nextStartedActivity; next?.component != null }
        return next
    }

    @Test
    fun anUnderAgeBirthDateSendsTheParentsEmail() {
        Robolectric.buildActivity(KickoffActivity::class.java).setup().use { kickoff ->
            val birthday = nextStarted(kickoff.get())!!
            assertEquals(BirthdayActivity::class.java.name, birthday.component?.className)

            val result = Robolectric.buildActivity(BirthdayActivity::class.java, birthday).setup().use { controller ->
                val activity = controller.get()
                // Runs the work posted during setup before the button state is checked.
                ShadowLooper.idleMainLooper()
                // Next waits for a picked date.
                val next = activity.findViewById<View>(R.id.button_next)
                assertFalse(next.isEnabled)
                // Ten years back from today, same month and day, is the under-age case.
                // Calendar.MONTH is zero-based, which is also what updateDate takes, so it is
                // passed through unchanged.
                val tenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
                activity.findViewById<DatePicker>(R.id.date_picker).updateDate(
                    tenYearsAgo.get(Calendar.YEAR), tenYearsAgo.get(Calendar.MONTH), tenYearsAgo.get(Calendar.DAY_OF_MONTH)
                )
                assertTrue(next.isEnabled)
                next.performClick()
                // Next finishes the screen with a result; the result intent is read here, before
                // use closes the controller.
                assertTrue(activity.isFinishing)
                shadowOf(activity).resultIntent
            }
            // The result is delivered to the launcher by hand, with the birthday intent as the
            // request it answers. Only after this does the launcher start the consent screen.
            shadowOf(kickoff.get()).receiveResult(birthday, Activity.RESULT_OK, result)
            val consent = nextStarted(kickoff.get())!!
            assertEquals(RequestConsentActivity::class.java.name, consent.component?.className)

            Robolectric.buildActivity(RequestConsentActivity::class.java, consent).setup().use { controller ->
                val activity = controller.get()
                ShadowLooper.idleMainLooper()
                // The form is stepped through in order: permission, the parent's names, Next, then
                // email and Send. Each idle lets the next fragment show before its fields are
                // looked up.
                activity.findViewById<View>(R.id.button_get_permission).performClick()
                ShadowLooper.idleMainLooper()
                activity.findViewById<TextInputLayout>(R.id.edit_first_name).editText!!.setText("Pat")
                activity.findViewById<TextInputLayout>(R.id.edit_last_name).editText!!.setText("Lee")
                activity.findViewById<View>(R.id.buttonNext).performClick()
                ShadowLooper.idleMainLooper()
                activity.findViewById<TextInputLayout>(R.id.edit_email).editText!!.setText("parent@example.com")
                activity.findViewById<View>(R.id.buttonSend).performClick()

                // The confirmation fragment appears only after sending finishes, so it is waited
                // for.
                waitUntil {
                    activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is ParentEmailConfirmationFragment
                }
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is ParentEmailConfirmationFragment)
            }
        }

        // Read as this user after every screen is closed. The server's user record must hold the
        // typed names and email under parentalConsent.
        val sent = call(uid, "GET", "bond/api/v3/user").asJsonObject.getAsJsonObject("parentalConsent")
        assertEquals("Pat", sent.get("firstName").asString)
        assertEquals("Lee", sent.get("lastName").asString)
        assertEquals("parent@example.com", sent.get("email").asString)
    }

    @Test
    fun theConsentStepStaysWhenTheScreenIsRecreated() {
        // What the launcher saves after an under-age birth date.
        runBlocking { app.parentalConsentPreferencesRepository.saveParentalConsentState(ParentalConsentState.REQUIRED) }
        // Built with no intent, so the saved REQUIRED state is all the screen starts from.
        Robolectric.buildActivity(RequestConsentActivity::class.java).setup().use { controller ->
            waitUntil { controller.get().supportFragmentManager.findFragmentById(R.id.container_fragment) is PermissionFragment }
            // recreate runs a full destroy-and-create cycle. The assert then checks that the
            // PermissionFragment step is restored rather than replaced.
            controller.recreate()
            ShadowLooper.idleMainLooper()
            assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container_fragment) is PermissionFragment)
        }
    }
}
