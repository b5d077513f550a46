package com.quabenor.solvera

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.view.allViews
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The ways in from the start on a phone of 360 by 740 dp, taken by touch: the onboarding screen and
 * the email sign-in, then, signed in with a partner and a bracelet, the dashboard and each tab of
 * its bottom bar. On each screen every control shown has a size, lies on the screen and is the view
 * that a touch on its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @get:Rule
    val signsOut = SignOutAfter()

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @Test
    fun everyControlFromTheStartIsOnTheScreenAndTakesATouch() {
        val login = Robolectric.buildActivity(KickoffActivity::class.java).setup().use { kickoff ->
            touch(kickoff.get(), R.id.button_start_setup)
            shadowOf(kickoff.get()).nextStartedActivity
        }
        Robolectric.buildActivity(LoginActivity::class.java, login).setup().use { controller ->
            val activity = controller.get()
            waitForFound("the email field") { shown(activity, R.id.edit_text_email) as TextInputLayout? }
                .editText!!.setText("new@example.com")
            touch(activity, R.id.checkbox_terms_of_service)
            touch(activity, R.id.button_next)
            waitForFound("the mail wait") { shown(activity, R.id.button_open_email_all) }
            controlsOf(activity)
        }

        allowBluetooth(Manifest.permission.POST_NOTIFICATIONS)
        val bondId = signInBondedWithBen().second
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        app.syncBond()
        waitUntil { runBlocking { app.database.partnerDao().findPartnerByBondId(bondId) } != null }
        val dashboard = Robolectric.buildActivity(KickoffActivity::class.java).setup().use { kickoff ->
            waitFor({ shadowOf(kickoff.get()).nextStartedActivity }) { it?.component != null }
        }
        assertEquals(DashboardActivity::class.java.name, dashboard.component?.className)
        Robolectric.buildActivity(DashboardActivity::class.java, dashboard).setup().use { controller ->
            val activity = controller.get()
            for (tab in listOf(R.id.button_touch_library, R.id.button_encounter, R.id.button_discover, R.id.button_home, R.id.button_chat)) {
                touch(activity, tab)
            }
            controlsOf(activity)
        }
    }

    /** Checks the controls of the screen, then touches the control [id] at its centre, as a finger does. */
    private fun touch(activity: Activity, id: Int) {
        val view = waitForFound(activity.resources.getResourceEntryName(id)) { shown(activity, id) }
        controlsOf(activity)
        val centre = rectOf(view)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, centre.exactCenterX(), centre.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Checks each control shown on the screen: not 0 px, on the screen, and reached by a touch on it. */
    private fun controlsOf(activity: Activity) {
        val root = activity.window.decorView
        val screen = Rect(0, 0, root.width, root.height)
        // A control that a list or a scrolling view holds out of its sight is reached by scrolling there.
        root.allViews.filter { it.isShown && it.isControl() && !it.scrolledAway() }.forEach { view ->
            val name = view.javaClass.simpleName + " " + (if (view.id > 0) activity.resources.getResourceEntryName(view.id) else "")
            val place = rectOf(view)
            assertTrue("$name is 0 px: $place", view.width > 0 && view.height > 0)
            assertTrue("$name is off the screen: $place", screen.contains(place))
            val hit = touched(root, place.centerX(), place.centerY())
            assertTrue("$name is covered by $hit: $place", hit != null && view.allViews.contains(hit))
        }
    }

    private fun View.scrolledAway(): Boolean = generateSequence(parent as? View) { it.parent as? View }
        .firstOrNull { (-1..1 step 2).any { d -> it.canScrollVertically(d) || it.canScrollHorizontally(d) } }
        ?.let { !rectOf(it).contains(rectOf(this)) } ?: false

    private fun View.isControl() = hasOnClickListeners() || this is Button || this is CompoundButton || this is EditText

    private fun rectOf(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** The view that a touch at [x], [y] reaches: the topmost shown one there that takes touches. */
    private fun touched(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !rectOf(view).contains(x, y)) return null
        if (view is ViewGroup) {
            (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed()
                .firstNotNullOfOrNull { touched(it, x, y) }?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }
}
