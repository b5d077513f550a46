/*
 * Shows the wake-up tutorial screen and, when the fragment is created, records through its view
 * model that this tutorial is done. Once the view exists, it wires the next button to one of two
 * navigation destinations, depending on whether the view model reports several partners.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.viewmodels.TutorialWakeUpCompletedViewModel
import app.ui.binding.WakeUpTryBinding

class WakeUpTutorialFragment : TutorialWakeUpCompletedBaseFragment(R.layout.wake_up_try) {

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: WakeUpTryBinding? = null
    private val binding: WakeUpTryBinding get() = _binding!!

    private val viewModel: TutorialWakeUpCompletedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so the tutorial is marked done again whenever the fragment is
        // recreated.
        viewModel.markWakeUpTutorialStateAsDone()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        _binding = WakeUpTryBinding.bind(view)

        // Multi-partner users get replaced texts and a button that opens the send-touch graph; the
        // early return leaves the layout's own texts for everyone else, whose button leads to
        // AddPartnersIntro.
        if(viewModel.isMultiPartner) {
            binding.nextTutorial.textNextLesson.text = getString(R.string.tutorial_slider_title_lesson_add_more_partners)
            binding.nextTutorial.textNextTutorial.text = getString(R.string.title_send_touch)
            binding.nextTutorial.buttonNextTutorial.setOnClickListener(::onNextTutorialClick)
            return
        }
        binding.nextTutorial.buttonNextTutorial.setOnClickListener(::onNextLessonClick)
    }

    private fun onNextTutorialClick(view: View){
        findNavController().navigate(TutorialsActivity.SendTouchGraph)
    }

    private fun onNextLessonClick(view:View){
        findNavController().navigate(TutorialsActivity.AddPartnersIntro)
    }
}
