/*
 * Last screen of the connect-heart lesson. Besides the close menu, its button pops back to the
 * tutorial overview and leaves a RECORDING request in the overview's saved state.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.TutorialConnectHeartStep3Binding
import com.quabenor.solvera.R
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

class TutorialConnectHeartStep3Fragment : Fragment() {

    private var _binding: TutorialConnectHeartStep3Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TutorialConnectHeartStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenuToCloseNestedGraph()

        // Back to the overview, which then opens the next lesson: recording a heartbeat.
        binding.heartTutorialLessonCompleteNextLesson.setOnClickListener {
            // The pop runs first with inclusive false, so the overview stays and becomes the
            // current entry that the next line writes to. In the reverse order, the value would
            // land on this screen's entry and be lost with it.
            findNavController().popBackStack(R.id.tutorialOverviewFragment, false)
            // If the overview is not on the back stack, the pop does nothing and the value is
            // stored on this screen's own entry instead.
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                TutorialOverviewFragment.GO_TO_NEXT_TUTORIAL,
                TutorialOverviewFragment.OverviewDestination.RECORDING
            )
        }
    }
}
