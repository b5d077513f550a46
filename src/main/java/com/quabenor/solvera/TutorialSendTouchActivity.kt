/*
 * Runs the send-touch tutorial as a series of fragments swapped in one container, starting with
 * SendTouchIntroFragment and moving on when a fragment calls one of the three listener callbacks
 * this activity implements. Every later step replaces the current fragment and goes on the back
 * stack, so Back walks the steps in reverse before it leaves the activity. RESULT_FIRST_USER means
 * "end the tutorial": the close action sends it to the caller, and a RESULT_FIRST_USER from the
 * next lesson is passed on the same way.
 */
package com.quabenor.solvera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.quabenor.solvera.fragments.DoubleTapLightFragment
import com.quabenor.solvera.fragments.SendTouchIntroFragment
import com.quabenor.solvera.fragments.SendTouchLessonFragment
import com.quabenor.solvera.fragments.SendTouchTryItFragment
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialProgressState
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class TutorialSendTouchActivity :
        DaggerAppCompatActivity(),
        SendTouchLessonFragment.SendTouchLessonListener,
        SendTouchTryItFragment.SendTouchTryItListener,
        DoubleTapLightFragment.DoubleTapLightListener {

    /**
     * Filled by Dagger member injection, which DaggerAppCompatActivity runs in its onCreate, so
     * the field is set before any fragment callback can reach onTryItYourself.
     */
    @Inject lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED. Only RESULT_FIRST_USER is acted on; any other code,
     * such as RESULT_CANCELED when the user backs out of the next lesson, leaves this lesson on
     * screen.
     */
    private val activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_FIRST_USER) {
                    // Passing the same code on lets a close in the next lesson end this lesson and
                    // also reach whichever activity launched this one for a result.
                    setResult(Activity.RESULT_FIRST_USER)
                    finish()
                }
            }

    private lateinit var progressBar: ProgressBar

    /**
     * Back pops a back-stacked fragment first; only when the stack is empty (the intro step) does
     * super finish the activity, and the slide-right pair then replaces the default exit
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
                com.quabenor.solvera.R.anim.slide_in_left_ease,
                com.quabenor.solvera.R.anim.slide_out_right_ease
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.quabenor.solvera.R.layout.activity_tutorial_send_touch)

        val toolbar = findViewById<Toolbar>(com.quabenor.solvera.R.id.toolbar)
        // The navigation icon reuses Back, so it also steps back through the lesson fragments
        // before leaving.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                // Close ignores the fragment back stack and ends the activity at once; returning
                // true marks the menu click as handled.
                com.quabenor.solvera.R.id.action_close -> {
                    setResult(Activity.RESULT_FIRST_USER) // informing calling activity to finish
                    finish()
                    overridePendingTransition(
                            com.quabenor.solvera.R.anim.slide_in_left_ease,
                            com.quabenor.solvera.R.anim.slide_out_right_ease
                    )
                    true
                }
                else -> false
            }
        }

        progressBar =
                findViewById(com.quabenor.solvera.R.id.progress_tutorial_send_touch)

        // The intro step is not added to the back stack, so it is the base step and Back from it
        // finishes the activity.
        supportFragmentManager
                .beginTransaction()
                .replace(
                        com.quabenor.solvera.R.id.container_fragment_tutorial_send_touch,
                        SendTouchIntroFragment(),
                        SendTouchIntroFragment.TAG
                )
                .commit()
    }

    override fun onPlayNextLesson() {
        // Launched for a result so that closing the next lesson also closes this one
        activityResult.launch(
                Intent(this, TutorialKeepCloseActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        com.quabenor.solvera.R.anim.slide_in_right_ease,
                        com.quabenor.solvera.R.anim.slide_out_left_ease
                )
        )
    }

    /**
     * Pushes DoubleTapLightFragment as a new step; the third and fourth animations play when Back
     * pops it.
     */
    override fun onDoubleTapLightFinished() {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        com.quabenor.solvera.R.anim.slide_in_right_ease,
                        com.quabenor.solvera.R.anim.slide_out_left_ease,
                        com.quabenor.solvera.R.anim.slide_in_left_ease,
                        com.quabenor.solvera.R.anim.slide_out_right_ease
                )
                .replace(
                        com.quabenor.solvera.R.id.container_fragment_tutorial_send_touch,
                        DoubleTapLightFragment(),
                        DoubleTapLightFragment.TAG
                )
                .addToBackStack(null)
                .commit()
    }

    override fun onTryItYourself() {
        // Progress is set only here, so the bar changes when the try-it step opens and keeps that
        // value if Back pops the step.
        progressBar.progress = 2
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        com.quabenor.solvera.R.anim.slide_in_right_ease,
                        com.quabenor.solvera.R.anim.slide_out_left_ease,
                        com.quabenor.solvera.R.anim.slide_in_left_ease,
                        com.quabenor.solvera.R.anim.slide_out_right_ease
                )
                .replace(
                        com.quabenor.solvera.R.id.container_fragment_tutorial_send_touch,
                        SendTouchTryItFragment(),
                        SendTouchTryItFragment.TAG
                )
                .addToBackStack(null)
                .commit()
        // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // the write finishes.
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveSendTouchStateIfNeeded(TutorialProgressState.IN_PROGRESS)
        }
    }
}
