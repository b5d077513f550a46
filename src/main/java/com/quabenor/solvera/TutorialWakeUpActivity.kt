/*
 * Runs the wake-up tutorial with the same fragment flow as the send-touch lesson:
 * WakeUpIntroFragment first, then back-stacked steps opened by the fragment listener callbacks.
 * Its next lesson is TutorialSendTouchActivity, launched for a result, and a RESULT_FIRST_USER
 * from that lesson finishes this one too. Unlike the send-touch lesson, this activity never sets a
 * result of its own, neither on close nor when the next lesson ends it.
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
import com.quabenor.solvera.fragments.WakeUpDoubleTapFragment
import com.quabenor.solvera.fragments.WakeUpIntroFragment
import com.quabenor.solvera.fragments.WakeUpLessonFragment
import com.quabenor.solvera.fragments.WakeUpTryItFragment
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialProgressState
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class TutorialWakeUpActivity :
        DaggerAppCompatActivity(),
        WakeUpLessonFragment.WakeUpLessonListener,
        WakeUpTryItFragment.WakeUpTryItListener,
        WakeUpDoubleTapFragment.WakeUpDoubleTapListener {

    /**
     * Injected the same way as in the send-touch lesson; used only in onTryItYourself to record
     * the wake-up state.
     */
    @Inject lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    /**
     * Registered at construction for the same lifecycle reason. The send-touch lesson returns
     * RESULT_FIRST_USER when its close action runs or when its own next lesson ends it, and that
     * finishes this lesson as well; a plain Back from it returns here.
     */
    private val activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_FIRST_USER) {
                    // No setResult call, so this activity's caller gets the default
                    // RESULT_CANCELED.
                    finish()
                }
            }

    private lateinit var progressBar: ProgressBar

    /**
     * Pops a lesson fragment if one is stacked; otherwise super finishes the activity and the
     * slide-right pair is applied.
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
        setContentView(com.quabenor.solvera.R.layout.activity_tutorial_wake_up)

        val toolbar = findViewById<Toolbar>(com.quabenor.solvera.R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                com.quabenor.solvera.R.id.action_close -> {
                    // Finishes at once whatever the back stack holds, and sets no result code.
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

        // Assigned before any fragment exists, so onTryItYourself can always use the lateinit
        // field.
        progressBar = findViewById(com.quabenor.solvera.R.id.progress_tutorial_wake_up)

        // The intro step is the base of the back stack, so Back from it leaves the activity.
        supportFragmentManager
                .beginTransaction()
                .replace(
                        com.quabenor.solvera.R.id.container_fragment_tutorial_wake_up,
                        WakeUpIntroFragment(),
                        WakeUpIntroFragment.TAG
                )
                .commit()
    }

    override fun onPlayNextLesson() {
        // Launched for a result so that closing the next lesson also closes this one
        activityResult.launch(
                Intent(this, TutorialSendTouchActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        com.quabenor.solvera.R.anim.slide_in_right_ease,
                        com.quabenor.solvera.R.anim.slide_out_left_ease
                )
        )
    }

    /**
     * Despite the callback name, this shows WakeUpDoubleTapFragment, pushed on the back stack with
     * the reverse animation pair for pops.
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
                        com.quabenor.solvera.R.id.container_fragment_tutorial_wake_up,
                        WakeUpDoubleTapFragment(),
                        WakeUpDoubleTapFragment.TAG
                )
                .addToBackStack(null)
                .commit()
    }

    override fun onTryItYourself() {
        // The only place progress changes; popping the try-it step leaves it at this value.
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
                        com.quabenor.solvera.R.id.container_fragment_tutorial_wake_up,
                        WakeUpTryItFragment(),
                        WakeUpTryItFragment.TAG
                )
                .addToBackStack(null)
                .commit()
        // Cancelled along with lifecycleScope if the activity is destroyed before the write
        // finishes.
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveWakeUpStateIfNeeded(TutorialProgressState.IN_PROGRESS)
        }
    }
}
