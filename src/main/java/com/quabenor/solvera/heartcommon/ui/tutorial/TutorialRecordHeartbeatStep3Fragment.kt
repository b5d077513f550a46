package com.quabenor.solvera.heartcommon.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.HeartTutorialLessonCompleteBinding
import res.R
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph

/**
 * Last screen of the record-heartbeat lesson. Its button returns to the tutorial overview and
 * passes BATTERY under "GO_TO_NEXT_TUTORIAL".
 */
class TutorialRecordHeartbeatStep3Fragment : Fragment() {
    private var _binding: HeartTutorialLessonCompleteBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeartTutorialLessonCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here lets the view tree be released while the fragment stays on the
        // back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCloseMenuToCloseNestedGraph()
        with (binding) {
            heartTutorialLessonCompleteNextLesson.setOnClickListener {
                // Pops back to the overview and keeps it, because inclusive is false. The write
                // below runs after the pop, against the overview entry now on top, and does nothing
                // if there is no current entry.
                findNavController().popBackStack(R.id.tutorialOverviewFragment,false)
                findNavController().currentBackStackEntry?.savedStateHandle?.set("GO_TO_NEXT_TUTORIAL", TutorialOverviewFragment.OverviewDestination.BATTERY)
            }
        }
    }
}
