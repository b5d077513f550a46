package com.quabenor.solvera

import android.app.Activity
import android.view.View
import android.widget.TextView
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The v3 tutorials of a BTM bracelet as the user runs them: from the tutorials list, the first
 * lesson (wake the bracelet) through its steps to its completed screen and back to the list, and
 * the second (send a touch) on to its first task's completed screen.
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

    @Test
    fun theSendTouchLessonTakesTheBraceletsTouch() {
        val app = RuntimeEnvironment.getApplication() as SolveRaApplication
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BTM)

        val list = Robolectric.buildActivity(TutorialsV3Activity::class.java, TutorialsIntentHelper.getTutorialsIntent(app)).setup().get()
        click(list, R.id.section_1_lesson_2)
        val sendTouch = Robolectric.buildActivity(TutorialsV3SendTouchActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        click(sendTouch, R.id.action_button)
        waitFor({ sendTouch.findViewById<View>(R.id.animation_v3_send_touch) }) { it != null }
        SolveRaCallbacks(app.bondBleRepository.bleBondClient).onTouchReceivedFromBracelet(listOf(300L, 200L, 500L), ThresholdLevel.FIRST)

        val completed = app.getString(R.string.tap_task_1_completed_title)
        assertEquals(completed, waitFor({ sendTouch.findViewById<TextView>(R.id.text_title)?.text?.toString() }) { it == completed })
    }
}
