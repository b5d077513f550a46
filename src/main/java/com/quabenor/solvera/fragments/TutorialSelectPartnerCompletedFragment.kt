/*
 * Shows the end of a tutorial step and points to the gesture lesson as the next one. The layout is
 * inflated from the resource given to the base class, bound in onViewCreated, and the button moves
 * on through the navigation controller.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LessonTutorialBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TutorialSelectPartnerCompletedFragment :
    HiltTutorialSelectPartnerCompletedFragmentBase(R.layout.lesson_tutorial) {

    private var _binding: LessonTutorialBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from R.layout.lesson_tutorial instead of inflating it
        // again.
        _binding = LessonTutorialBinding.bind(view)

        binding.nextTutorial.textNextLesson.text = getString(R.string.lesson_gesture)
        binding.nextTutorial.textNextTutorial.text = getString(R.string.go_to_lesson_gesture)
        binding.nextTutorial.buttonNextTutorial.setOnClickListener {
            // Launched in the fragment's lifecycleScope, so the navigation is cancelled if the
            // fragment is destroyed before it runs.
            lifecycleScope.launch {
                findNavController().navigate(TutorialsActivity.SendTouchGraph)
            }
        }
    }
}
