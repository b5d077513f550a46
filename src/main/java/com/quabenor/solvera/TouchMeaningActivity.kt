package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.TouchMeaningBinding2
import com.quabenor.solvera.fragments.TouchMeaningSelectFragmentArgs
import com.quabenor.solvera.helpers.BondAppPrefs
import javax.inject.Inject

/**
 * Gives a touch a meaning: hosts the touch-meaning graph (history list, select, custom name,
 * colour). With a touch message in the intent it starts at the selection for that touch,
 * otherwise at the touch history list. A saved meaning ends the screen with RESULT_OK.
 */
class TouchMeaningActivity : TouchMeaningActivityBase() {

    @Inject
    lateinit var bondAppPrefs: BondAppPrefs

    private lateinit var binding: TouchMeaningBinding2
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TouchMeaningBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarTouchMeaning.title = ""
        setSupportActionBar(binding.toolbarTouchMeaning)
        binding.toolbarTouchMeaning.setNavigationOnClickListener { onBackPressed() }

        val touchMessageId = intent.getStringExtra(BondConstants.EXTRA_TOUCH_MESSAGE_ID)
        val startArgs = TouchMeaningSelectFragmentArgs(
            touchMessageId = touchMessageId,
            enterSource = intent.getStringExtra(BondConstants.EXTRA_TASK_OPEN_SOURCE),
            isReceived = intent.getBooleanExtra(BondConstants.EXTRA_TOUCH_MESSAGE_IS_RECEIVED, false)
        )

        // The host is added once; after a recreation the fragment manager restores it, and
        // setGraph below restores its back stack.
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? NavHostFragment
                ?: NavHostFragment().also { host ->
                    supportFragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, host)
                        .setPrimaryNavigationFragment(host)
                        .commitNow()
                }
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.touch_meaning_nav_graph)
        if (touchMessageId != null) {
            // A given touch skips the history list and goes straight to its meaning selection.
            graph.setStartDestination(R.id.touchMeaningSelect)
        }
        navController.setGraph(graph, startArgs.toBundle())
    }

    /**
     * Called by the colour screens once the new meaning is stored. The first meaning a user saves
     * is remembered, so the touch history can point at it; the caller shows its own confirmation
     * only for later ones.
     */
    fun meaningSaved(meaningId: String) {
        val isFirstMeaning = !bondAppPrefs.meanings.userSavedMeanings &&
            bondAppPrefs.meanings.firstSavedMeaningId == null
        if (isFirstMeaning) {
            bondAppPrefs.meanings.firstSavedMeaningId = meaningId
        }
        setResult(RESULT_OK, Intent().putExtra(RESULT_SAVED_MEANING, isFirstMeaning))
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }

    companion object {
        const val RESULT_SAVED_MEANING = "result_saved_meaning"
    }
}
