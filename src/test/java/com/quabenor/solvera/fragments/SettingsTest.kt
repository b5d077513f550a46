/*
 * Drives the dashboard's settings screens under Robolectric for a signed-up user. Each change is
 * checked both where it is kept (Room, preferences or the server replacement) and where a screen
 * shows it again. Before each test the user signs up with a profile, a BT4 bracelet is recorded as
 * paired and the dashboard is started; the SignOutAfter rule signs the user out afterwards. Every
 * helper waits for its view to exist, acts on it and then idles the main looper for several
 * rounds, so each step sees the screen the previous step opened. The colour tests choose the
 * paired generation first, because that decides which colour screen opens.
 */
package com.quabenor.solvera.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.ANN
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.call
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.pairBracelet
import com.quabenor.solvera.runScheduledWork
import com.quabenor.solvera.services.workers.LogFilesUploadWorker
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitFor
import com.quabenor.solvera.waitForFound
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The settings screens as the user reaches them: the dashboard's settings button, the settings
 * list, personal details and each sub-screen, with a signed-in user whose profile is on the
 * server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var app: SolveRaApplication
    /**
     * The user id onThePhone returns, used to query the server replacement and to locate the
     * uploaded log.
     */
    private lateinit var uid: String
    /**
     * All helpers reach the screen through this controller's current activity.
     */
    private lateinit var dashboard: ActivityController<DashboardActivity>

    @Before
    fun signInAndOpenTheDashboard() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // The sign-up body sets the server profile's name to Ann, which the username tests wait to
        // see in the edit field.
        uid = onThePhone(
            signUp(ANN, """{"appVersion":"1.0","email":"$ANN","profile":{"name":"Ann","color":7}}"""), profile = UserProfile("Ann", 7, false, 1)
        )
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        // The BT4 pairing is recorded before the dashboard starts; pickAColour replaces it for
        // other generations.
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idle()
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /**
     * Looper clock step of [idle], frames paused to run only as the clock moves: the BT1 colour
     * screen's blinking preview would otherwise draw frame after frame and never let the looper idle.
     */
    private var clockStepMs = 0L
        set(value) { field = value; ShadowChoreographer.setPaused(value > 0) }

    private fun idle() {
        repeat(5) {
            // Each of the five rounds either moves the looper clock by clockStepMs while frames
            // are paused, or runs whatever is due now.
            if (clockStepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs)) else ShadowLooper.idleMainLooper()
            // The short wall-clock sleep lets work posted from background threads reach the looper
            // before the next round.
            Thread.sleep(10)
        }
    }

    private val activity: DashboardActivity get() = dashboard.get()

    /**
     * Polls until the view exists, so a caller can reach a screen that is still being built.
     */
    private fun <V : View> view(id: Int): V = waitFor({ activity.findViewById<V>(id) }) { it != null }

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun openPersonalDetails() {
        // button_discover opens the settings list; the profile item then opens personal details.
        click(R.id.button_discover)
        click(R.id.settings_profile_item)
    }

    /**
     * Reads the stored user from Room on the test thread, blocking until the query returns.
     */
    private fun storedUser(): User? = runBlocking { app.database.userDao().get() }

    /**
     * Opens the colour screen of the paired bracelet's [generation] from personal details, picks a
     * colour with [pick], comes back and returns the colour picked.
     */
    private fun pickAColour(generation: SolveRaGeneration, pick: () -> Int): Int {
        // The generation must be set before personal details opens, because it decides which
        // colour screen the label opens.
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", generation)
        // BT1's screen blinks its preview, so the clock steps by 50 ms with frames paused; the
        // other generations use plain idling.
        clockStepMs = if (generation == SolveRaGeneration.BT1) 50 else 0
        openPersonalDetails()
        click(R.id.light_color_label)
        val picked = pick()
        idle()
        back()
        // Setting this back to 0 also unpauses frames through the setter, so later idles run
        // normally.
        clockStepMs = 0
        return picked
    }

    /** A drag on the ring in the middle of its 16th segment (of 20, clockwise from the right). */
    private fun dragOnTheRing(): Int {
        val ring = view<View>(R.id.color_picker_view)
        val res = activity.resources
        // The radius is half the ring's width minus half of the selector's size plus stroke, which
        // puts the touch on the selector's track. For example, a 400 px ring with a 40 px selector
        // and a 4 px stroke gives 200 − 22 = 178 px.
        val radius = ring.width / 2 - (res.getDimensionPixelSize(R.dimen.color_picker_selector_size) +
            res.getDimensionPixelSize(R.dimen.color_picker_selector_stroke_width)) / 2
        // There are 20 segments of 18° each, so the 16th segment (index 15) is centred at 15.5 ×
        // 18 = 279°. Because view y grows downward, angles run clockwise from the right, and sin
        // 279° is negative, which places the point above the centre.
        val angle = Math.toRadians(15.5 * 18)
        val x = (ring.width / 2 + radius * Math.cos(angle)).toFloat()
        val y = (ring.height / 2 + radius * Math.sin(angle)).toFloat()
        val time = SystemClock.uptimeMillis()
        // Down, move and up all come at one point and one time, the way a tap on a single spot
        // arrives.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            ring.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // The expected colour is the ring's 16th colour resource, the one the touched segment
        // should select.
        return activity.getColor(R.color.bond_color_v2_1_16)
    }

    private fun assertSavedAndShown(picked: Int) {
        // The colour is first waited for in Room, then on the label's tint, since the save and the
        // redraw can lag the pick.
        assertEquals(picked, waitFor({ storedUser()?.userProfile?.color }) { it == picked })
        val light = view<ImageView>(R.id.light_color)
        assertEquals(picked, waitFor({ light.imageTintList?.defaultColor }) { it == picked })
    }

    @Test
    fun aColourPickedOnTheRingIsSavedAndShownAgain() {
        assertSavedAndShown(pickAColour(SolveRaGeneration.BT4) { dragOnTheRing() })
    }

    @Test
    fun aColourPickedOnTheBtmRingIsSavedAndShownAgain() {
        assertSavedAndShown(pickAColour(SolveRaGeneration.BTM) { dragOnTheRing() })
    }

    @Test
    fun aColourPickedOnTheBt1ScreenIsSavedAndShownAgain() {
        assertSavedAndShown(pickAColour(SolveRaGeneration.BT1) {
            // On BT1 the choice is a radio button rather than a ring; this button is expected to
            // stand for the fresh green colour.
            view<View>(R.id.ms_3_color_rb_3).performClick()
            activity.getColor(R.color.bond_color_green_fresh)
        })
    }

    @Test
    fun doNotDisturbSwitchedOnIsShownAgain() {
        click(R.id.button_discover)
        click(R.id.settings_dnd_item)
        view<SwitchCompat>(R.id.switchDnd).performClick()
        // With the schedule switched on, the time group must be visible when the screen opens
        // again.
        view<SwitchCompat>(R.id.switchSchedule).performClick()
        idle()
        back()
        // Leaving and reopening the screen proves the switches are restored and not just held by
        // the open view.
        click(R.id.settings_dnd_item)

        // The flag is read through a new BondAppPrefs rather than from the screen.
        assertTrue(BondAppPrefs(app).dnd.dndActive)
        assertTrue(view<SwitchCompat>(R.id.switchDnd).isChecked)
        assertTrue(view<SwitchCompat>(R.id.switchSchedule).isChecked)
        assertEquals(View.VISIBLE, view<View>(R.id.groupDndTime).visibility)
    }

    @Test
    fun theBraceletTestTrainsOnTouchesFromTheBracelet() {
        allowBluetooth()
        val bracelet = pairBracelet(app.bondBleRepository.bleBondClient)
        click(R.id.button_discover)
        click(R.id.settings_my_bracelet_item)
        // The test button is not enabled straight away, so the test waits for it before clicking.
        waitFor({ view<View>(R.id.buttonBraceletTest) }) { it.isEnabled }
        // Clears the activities started earlier, so the next one taken is the tutorials intent the
        // button starts.
        shadowOf(activity).clearNextStartedActivities()
        click(R.id.buttonBraceletTest)

        val intent = waitFor({ shadowOf(activity).nextStartedActivity }) { it != null }
        Robolectric.buildActivity(TutorialsActivity::class.java, intent).setup().use { tutorials ->
            val lessons = tutorials.get()
            waitFor({ lessons.findViewById<View>(R.id.lets_train) }) { it != null }.findViewById<View>(R.id.button_play_tutorial).performClick()
            waitFor({ lessons.findViewById<View>(R.id.button_lets_train) }) { it != null }.performClick()
            val touches = waitFor({ lessons.findViewById<RecyclerView>(R.id.touch_list_view) }) { it != null }
            // A touch with intervals of 300 and 500 must add at least one item to the training
            // list.
            bracelet.touch(listOf(300, 500))
            waitFor({ touches.adapter?.itemCount ?: 0 }) { it > 0 }
        }
    }

    @Test
    fun aTemperatureUnitPickedIsShownOnPersonalDetails() {
        openPersonalDetails()
        click(R.id.temperature_unit_text)
        val list = view<RecyclerView>(R.id.temperature_unit_list)
        // The list's second row, at position 1, is expected to be Fahrenheit, as the final
        // assertion on "°F" shows.
        val fahrenheit = waitFor({ list.findViewHolderForAdapterPosition(1) }) { it != null }!!
        fahrenheit.itemView.performClick()
        idle()
        back()

        assertEquals("°F", waitFor({ view<TextView>(R.id.temperature_unit_text).text.toString() }) { it == "°F" })
    }

    @Test
    fun aNewUsernameIsSavedAndReachesTheServer() {
        openPersonalDetails()
        click(R.id.username_text)
        val field = view<TextInputLayout>(R.id.edit_username)
        // Waits until the field is prefilled with the current name, so the new text is not
        // overwritten later.
        waitFor({ field.editText!!.text.toString() }) { it == "Ann" }
        field.editText!!.setText("Annie")
        click(R.id.button_done)

        assertEquals("Annie", waitFor({ view<TextView>(R.id.username_text).text.toString() }) { it == "Annie" })
        assertEquals("Annie", storedUser()?.userProfile?.name)
        // Leaving personal details uploads the edited profile.
        back()
        val serverName = waitFor({
            // Polls the server replacement's user endpoint until the profile name there changes.
            call(uid, "GET", "bond/api/v3/user").asJsonObject.getAsJsonObject("profile")?.get("name")?.asString
        }) { it == "Annie" }
        assertEquals("Annie", serverName)
    }

    @Test
    fun aBlankUsernameIsRefusedAndNotSaved() {
        openPersonalDetails()
        click(R.id.username_text)
        val field = view<TextInputLayout>(R.id.edit_username)
        waitFor({ field.editText!!.text.toString() }) { it == "Ann" }
        // A name made only of spaces must be treated as blank: the field shows an error and Room
        // keeps "Ann".
        field.editText!!.setText("   ")
        click(R.id.button_done)

        assertEquals(app.getString(R.string.error_username_empty), field.error?.toString())
        assertEquals("Ann", storedUser()?.userProfile?.name)
    }

    @Test
    fun aProblemReportedFromHelpMailsTheReportAndUploadsTheAppsLog() {
        click(R.id.button_discover)
        click(R.id.settings_help_item)
        // Earlier starts are cleared, so the next started activity is the chooser that the report
        // button opens.
        shadowOf(activity).clearNextStartedActivities()
        click(R.id.report_a_problem_button)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The report's text carries the user's id under the "USER EMAIL" label.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("USER EMAIL : $uid"))
        // The upload the report starts carries the log file the app writes (FileLogTree).
        runScheduledWork(LogFilesUploadWorker::class.java)
        val uploaded = File(app.filesDir, "firebase-storage/logs/$uid/bond.log.0")
        waitForFound("the uploaded log") { uploaded.takeIf { it.exists() && it.readText().contains("Sending device info!") } }
    }

    @Test
    fun logOutReturnsToTheStartWithTheUserGone() {
        openPersonalDetails()
        // The dashboard asked for its permissions on start; only what follows the log-out counts.
        shadowOf(activity).clearNextStartedActivities()
        click(R.id.button_logout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The latest dialog is the log-out confirmation; its positive button confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val next = waitFor({ shadowOf(activity).nextStartedActivity }) { it != null }
        assertEquals(KickoffActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Waits, because the stored user may be removed after the new activity has already
        // started.
        assertNull(waitFor({ storedUser() }) { it == null })
        assertNull(app.bleBondPrefs.pairedDeviceAddress)
        // The start the user returns to is the onboarding screen of a signed-out user.
        Robolectric.buildActivity(KickoffActivity::class.java, next).setup().use { start ->
            ShadowLooper.idleMainLooper()
            // The returned start must show the onboarding fragment, as it does for a signed-out
            // user.
            val onboarding = start.get().supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG)
            assertTrue(onboarding?.isVisible == true)
        }
    }
}
