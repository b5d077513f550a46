/*
 * Marks the keep-close tutorial done and enables the lets-train tutorial as soon as the fragment
 * is created, then binds the lesson-completed layout and sends a button tap to the lets-train
 * destination. The preference writes run in a coroutine on the fragment's lifecycle scope, apart
 * from view setup, and the binding is set only between onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LessonCompletedBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment shown when the keep-close tutorial is completed, with a button to the next tutorial.
 */

@AndroidEntryPoint
class TutorialNextFragment : TutorialKeepCloseFragmentBase(R.layout.lesson_completed) {
    private var _binding: LessonCompletedBinding? = null

    private val binding get() = _binding!!

    @Inject
    lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched on the fragment's scope, not the view's, so the writes are cancelled only if
        // the fragment itself is destroyed first; they run in order, DONE before ENABLED.
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveKeepCloseStateIfNeeded(TutorialState.DONE)
            tutorialPreferencesRepository.saveLetsTrainStateIfNeeded(TutorialState.ENABLED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout id is passed up through the base class constructor, so here the existing view
        // is bound rather than inflated again.
        _binding = LessonCompletedBinding.bind(view)

        binding.nextTutorial.textNextLesson.text = getString(R.string.keep_close_next_lesson)
        binding.nextTutorial.textNextTutorial.text = getString(R.string.next_tutorial_call_to_action)
        binding.nextTutorial.buttonNextTutorial.setOnClickListener {
            findNavController()
                .navigate(TutorialsActivity.LetsTrainGraph)
        }
    }
}
