/*
 * Shows the completion screen for the send-touch lesson and offers the next tutorial. In onCreate,
 * one coroutine saves send-touch as DONE and then keep-close as ENABLED through the injected
 * repository, in that order. The view is bound in onViewCreated and released in onDestroyView. The
 * button navigates to the KeepItClosed destination.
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

@AndroidEntryPoint
internal class TutorialSendTouchCompletedFragment :
    TutorialSendTouchCompletedFragmentBase(R.layout.lesson_completed) {

    private var _binding: LessonCompletedBinding? = null

    /**
     * The !! operator throws NullPointerException if the binding is read before onViewCreated or
     * after onDestroyView.
     */
    private val binding: LessonCompletedBinding get() = _binding!!

    /**
     * Hilt fills this field before onCreate runs its body, so the repository is usable there.
     */
    @Inject
    lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's lifecycleScope is used, not the view's, so these saves run on each
        // fragment creation and not on each view recreation. They are cancelled if the fragment is
        // destroyed before they finish.
        lifecycleScope.launch {
            tutorialPreferencesRepository.saveSendTouchStateIfNeeded(TutorialState.DONE)
            tutorialPreferencesRepository.saveKeepCloseStateIfNeeded(TutorialState.ENABLED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = LessonCompletedBinding.bind(view)

        // update ui copy
        binding.nextTutorial.textNextLesson.text = getString(R.string.you_ve_completed_send_touch_lesson)
        binding.nextTutorial.textNextTutorial.text = getString(R.string.next_tutorial_keep_it_close)

        // Move on to the next tutorial
        binding.nextTutorial.buttonNextTutorial.setOnClickListener {
            // This navigation leaves this fragment on the back stack, since no popUpTo is given.
            findNavController().navigate(TutorialsActivity.KeepItClosed)
        }
    }
}
