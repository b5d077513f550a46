package com.quabenor.solvera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaCallbacks
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The v3 tutorials of a BTM bracelet as the user runs them: from the tutorials list, the first
 * lesson (wake the bracelet) through its steps to its completed screen and back to the list, the
 * second (send a touch) on to its first task's completed screen, and the tips paged to the last.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialsV3ActivityTest {

    private fun click(activity: Activity, id: Int) {
        waitFor({ activity.findViewById<View>(id) }) { it != null && it.isShown }!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theWakeUpLessonRunsToItsCompletedScreen() {
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BTM)

        val list = Robolectric.buildActivity(TutorialsV3Activity::class.java, TutorialsIntentHelper.getTutorialsIntent(app)).setup().get()
        click(list, R.id.section_1_lesson_1)
        val lesson = shadowOf(list).nextStartedActivity
        assertEquals(TutorialsV3WakeUpActivity::class.java.name, lesson.component?.className)

        val wakeUp = Robolectric.buildActivity(TutorialsV3WakeUpActivity::class.java, lesson).setup().get()
        click(wakeUp, R.id.action_button)
        click(wakeUp, R.id.action_button)
        // The bracelet reports a double tap to the client; the lesson moves on a second later.
        waitFor({ wakeUp.findViewById<View>(R.id.animationV3WakeItUp) }) { it != null }
        SolveRaCallbacks(app.bondBleRepository.bleBondClient).onDoubleTap()

        val completed = app.getString(R.string.tutorial_v3_wake_up_completed_title)
        val title = waitFor({
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            wakeUp.findViewById<TextView>(R.id.text_title)
        }) { it?.text == completed }
        assertEquals(completed, title?.text?.toString())
        assertEquals(View.VISIBLE, wakeUp.findViewById<View>(R.id.next_tutorial).visibility)

        // The toolbar's tutorials item goes back to the tutorials list.
        click(wakeUp, R.id.action_tutorial_bond)
        assertEquals(TutorialsIntentHelper.getTutorialsIntent(app).component, shadowOf(wakeUp).nextStartedActivity.component)
        assertTrue(wakeUp.isFinishing)
    }

    /** The send-touch lesson, opened from the tutorials list with a BTM bracelet paired, at its waiting step. */
    private fun openSendTouchLesson(app: SolveRaApplication): TutorialsV3SendTouchActivity {
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BTM)
        val list = Robolectric.buildActivity(TutorialsV3Activity::class.java, TutorialsIntentHelper.getTutorialsIntent(app)).setup().get()
        click(list, R.id.section_1_lesson_2)
        val sendTouch = Robolectric.buildActivity(TutorialsV3SendTouchActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        click(sendTouch, R.id.action_button)
        waitFor({ sendTouch.findViewById<View>(R.id.animation_v3_send_touch) }) { it != null }
        return sendTouch
    }

    @Test
    fun theSendTouchLessonTakesTheBraceletsTouch() {
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        val sendTouch = openSendTouchLesson(app)
        SolveRaCallbacks(app.bondBleRepository.bleBondClient).onTouchReceivedFromBracelet(listOf(300L, 200L, 500L), ThresholdLevel.FIRST)

        val completed = app.getString(R.string.tap_task_1_completed_title)
        assertEquals(completed, waitFor({ sendTouch.findViewById<TextView>(R.id.text_title)?.text?.toString() }) { it == completed })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pattern drawn as the screen shows it
    fun theSendTouchLessonDrawsEachLitCellOfTheBraceletsTouch() {
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        val sendTouch = openSendTouchLesson(app)
        // Fingers at LED 4 and 5, the one at 5 slides on to LED 6, then after a gap one finger at
        // LED 1: the touch at LED 4 lies beside the slide.
        SolveRaCallbacks(app.bondBleRepository.bleBondClient).onTouchReceivedFromBracelet(listOf(0x45L, 0x6FL, 0xFFL, 0x1FL), ThresholdLevel.FIRST)

        val view = waitFor({ sendTouch.findViewById<View>(R.id.touch_message_v3) }) { it != null && it.isShown && it.width > 0 }!!
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val unit = app.resources.getDimensionPixelSize(R.dimen.touch_message_v3_pixel_height)
        val left = view.paddingLeft + app.resources.getDimensionPixelSize(R.dimen.touch_message_v3_canvas_padding)
        // The centre of LED [led] in pattern item [item]; LED 0 is the bottom row of nine.
        fun alphaAt(item: Int, led: Int) = Color.alpha(bitmap.getPixel(left + item * unit + unit / 2, view.height / 2 + (4 - led) * unit))
        // The finger at LED 4 is drawn at least as strongly as the lone one at LED 1.
        val beside = alphaAt(0, 4)
        val lone = alphaAt(3, 1)
        assertTrue("alpha $beside beside the slide, $lone alone", beside >= lone)
    }

    /** A finger drawn across the pager from right to left, a frame a move, as the user pages on. */
    private fun swipeLeft(activity: Activity, pager: View) {
        val at = IntArray(2).also(pager::getLocationInWindow)
        val down = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = at[0] + pager.width * (0.9f - 0.08f * step)
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] + pager.height / 2f, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone 720 px wide, wider than a tip's text
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as it is drawn
    fun theTipsPageOnToTheFourthTip() {
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BTM)

        val list = Robolectric.buildActivity(TutorialsV3Activity::class.java, TutorialsIntentHelper.getTutorialsIntent(app)).setup().get()
        list.findViewById<View>(R.id.section_3).findViewById<View>(R.id.button_play_tutorial).performClick()
        val tips = Robolectric.buildActivity(TutorialsV3TipsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val pager = tips.findViewById<ViewPager2>(R.id.tips_pager)
        val pages = (pager.getChildAt(0) as ViewGroup).children

        // Each tip, once its animation shows, fills the pager with its title; a swipe brings the next.
        val titles = listOf(
            R.string.my_people_tutorial_v3_tips_connect_users_title, R.string.my_people_tutorial_v3_tips_battery_title,
            R.string.my_people_tutorial_v3_tips_white_title, R.string.my_people_tutorial_v3_tips_cancel_title,
        )
        for ((tip, title) in titles.withIndex()) {
            if (tip > 0) swipeLeft(tips, pager)
            waitUntil("tip ${tip + 1}'s animation") {
                pages.all { it.findViewById<LottieAnimationView>(R.id.animation_v3).run { !isVisible || composition != null } }
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val filling = pages.firstOrNull { it.left == 0 && it.right == pager.width }
            assertEquals(app.getString(title), filling?.findViewById<TextView>(R.id.textTitle)?.text?.toString())
        }
    }
}
