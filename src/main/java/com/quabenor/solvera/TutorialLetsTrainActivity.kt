/*
 * Runs the last two tutorial steps in one activity: the lets-train fragment first, then the ready
 * fragment swapped in when the user chooses to train. Each step records progress in
 * TutorialPreferencesRepository through a coroutine on the lifecycle scope: IN_PROGRESS when the
 * ready step appears and DONE when the user confirms. Result code 1 is set on close and on
 * completion so that the launching tutorial screen also closes. Toolbar navigation, the home item
 * and back all go through onBackPressed, which adds the slide-out animation.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.quabenor.solvera.fragments.TutorialLetsTrainFragment
import com.quabenor.solvera.fragments.TutorialReadyFragment
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialProgressState
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.coroutines.launch
import javax.inject.Inject

class TutorialLetsTrainActivity : DaggerAppCompatActivity(),
    TutorialLetsTrainFragment.Listener, TutorialReadyFragment.Listener {

    @Inject
    lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial_lets_train)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_close) {
                setResult(1)
                finish()
                overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_fragment_tutorial_lets_train,
                TutorialLetsTrainFragment(),
                TutorialLetsTrainFragment.TAG
            )
            .commit()
    }

    override fun onLetsTrain() {
        // The transaction is not added to the back stack, so back from the ready step finishes the
        // activity instead of returning to the first step.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right_ease,
                R.anim.slide_out_left_ease,
                R.anim.slide_in_left_ease,
                R.anim.slide_out_right_ease,
            )
            .replace(
                R.id.container_fragment_tutorial_lets_train,
                TutorialReadyFragment(),
                TutorialReadyFragment.TAG
            )
            .commit()

        // Runs on the lifecycle scope, so the fragment swap above does not wait for the write.
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveLetsTrainStateIfNeeded(TutorialProgressState.IN_PROGRESS)
        }
    }

    override fun onAllSet() {
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveLetsTrainStateIfNeeded(TutorialProgressState.DONE)
        }
        // When this screen was launched from TutorialKeepCloseActivity, 1 makes that screen finish
        // too, which ends the tutorial flow.
        setResult(1)
        finish()
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar up button; any other item falls through to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    companion object {
        val TAG: String = TutorialLetsTrainActivity::class.java.simpleName
    }
}
