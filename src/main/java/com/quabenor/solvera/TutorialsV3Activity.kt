package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.binding.TutorialOverviewBinding2
import com.quabenor.solvera.viewmodels.TutorialModeViewModel

/**
 * The v3 tutorials overview (BTM bracelets, see TutorialsIntentHelper): wake up, send a touch and
 * receive a reply, then training and tips. "ARG_ENABLE_SKIP" shows the skip text. Tutorial mode
 * stays on while this screen lives, so the lessons opened from it get the bracelet's touches.
 */
class TutorialsV3Activity : TutorialsV3ActivityBase() {

    private lateinit var binding: TutorialOverviewBinding2

    private val viewModel: TutorialModeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialOverviewBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.enterTutorialMode()
        initView()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.section1Lesson1.root.setOnClickListener { open(TutorialsV3WakeUpActivity::class.java) }
        binding.section1Lesson2.root.setOnClickListener { open(TutorialsV3SendTouchActivity::class.java) }
        binding.section1Lesson3.root.setOnClickListener { open(TutorialsV3ReceiveReplyActivity::class.java) }
        binding.section2.buttonPlayTutorial.setOnClickListener { open(TutorialsV3TrainingActivity::class.java) }
        binding.section3.buttonPlayTutorial.setOnClickListener { open(TutorialsV3TipsActivity::class.java) }
        binding.skipTutorialText.visibility =
            if (intent.getBooleanExtra("ARG_ENABLE_SKIP", false)) View.VISIBLE else View.GONE
        binding.skipTutorialText.setOnClickListener { finish() }
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(this, activity))
    }
}
