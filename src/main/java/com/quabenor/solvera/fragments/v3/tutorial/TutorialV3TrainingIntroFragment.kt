/*
 * Builds the training intro screen in three steps. onCreateView inflates the binding,
 * onViewCreated fills the title and description from string resources and wires the action button,
 * and onDestroyView drops the binding. The Hilt base class injects on attach, so injection has
 * finished before any of these view callbacks run.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WakeUpBinding2
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.safeNavigate

/**
 * Intro of the v3 training lesson. Its action button opens the training.
 */
class TutorialV3TrainingIntroFragment : TutorialV3TrainingIntroFragmentBase() {

    private var _binding: WakeUpBinding2? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false means the root is not attached here; the fragment manager adds the
        // returned view to the container itself.
        _binding = WakeUpBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to a destroyed view; any later
        // binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = getString(R.string.tutorial_v3_training_intro_title)
        binding.textDescription.text = getString(R.string.tutorial_v3_training_intro_description)
        binding.actionButton.setOnClickListener { onActionButtonClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun onActionButtonClick(fragment: TutorialV3TrainingIntroFragment, view: View) {
            fragment.safeNavigate(R.id.action_trainingIntro_to_trainingCompleted)
        }
    }
}
