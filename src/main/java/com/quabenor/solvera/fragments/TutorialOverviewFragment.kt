/*
 * Lists the tutorial lessons, each row with a play button that navigates to a destination held on
 * TutorialsActivity. The layout adapts to the view model's multi-partner flag: the add-partners
 * and select-partner rows and their separators appear only then, and the send-touch lesson number
 * changes with them. While the view exists, the fragment collects a tutorial-preferences flow and
 * sets each tracked play button's image level from the matching tutorial state.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.LessonsTutorialsBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.repository.TutorialPreferencesRepository.TutorialPreferences
import com.quabenor.solvera.viewmodels.TutorialOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TutorialOverviewFragment : HiltTutorialOverviewFragment() {

    private var _binding: LessonsTutorialsBinding? = null

    /**
     * The non-null assertion throws a NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    internal val binding: LessonsTutorialsBinding
        get() = _binding!!

    /**
     * Scoped to this fragment, unlike an activity-shared model.
     */
    private val viewModel : TutorialOverviewViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LessonsTutorialsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.wakeUp.buttonPlayTutorial.setOnClickListener(::onWakeUpTutorialClick)
        binding.addPartners.buttonPlayTutorial.setOnClickListener(::onAddPartnersTutorialClick)
        binding.selectPartner.buttonPlayTutorial.setOnClickListener(::onSelectPartnerTutorialClick)
        binding.keepItClose.buttonPlayTutorial.setOnClickListener(::onKeepItCloseTutorialClick)
        binding.letsTrain.buttonPlayTutorial.setOnClickListener(::onLetsTrainTutorialClick)
        binding.sendTouch.buttonPlayTutorial.setOnClickListener(::onSendTouchTutorialClick)

        // The number matches the rows shown: with all six rows visible send-touch is lesson 6, and
        // with the two partner rows gone it is lesson 4.
        if(viewModel.isMultiPartner()) {
            binding.sendTouch.textLessonNumber.setText(getString(R.string.tutorial_text_lesson_6))
        } else {
            binding.sendTouch.textLessonNumber.setText(getString(R.string.tutorial_text_lesson_4))
        }

        // GONE removes the row from layout entirely, and each separator is toggled with its row so
        // no stray divider remains.
        binding.addPartners.root.visibility = if(viewModel.isMultiPartner()) View.VISIBLE else View.GONE
        binding.verticalSeparator2.visibility = if(viewModel.isMultiPartner()) View.VISIBLE else View.GONE

        binding.selectPartner.root.visibility = if(viewModel.isMultiPartner()) View.VISIBLE else View.GONE
        binding.verticalSeparator3.visibility = if(viewModel.isMultiPartner()) View.VISIBLE else View.GONE

        // The view lifecycle scope cancels collection when the view is destroyed, so emit never
        // runs against a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tutorialPreferencesFlow.collect(PreferencesCollector())
        }
    }

    private fun onWakeUpTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.WakeUpGraph)
    }

    private fun onSelectPartnerTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.SelectPartnerIntro)
    }

    private fun onAddPartnersTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.AddPartnersIntro)
    }

    private fun onKeepItCloseTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.KeepItClosed)
    }

    private fun onLetsTrainTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.LetsTrainGraph)
    }

    private fun onSendTouchTutorialClick(view: View) {
        findNavController().navigate(TutorialsActivity.SendTouchGraph)
    }

    /**
     * Each emission resets four play buttons' drawable levels from their tutorial state. The
     * add-partners and select-partner buttons are not updated here and keep whatever level they
     * had.
     */
    private inner class PreferencesCollector : FlowCollector<TutorialPreferences> {
        override suspend fun emit(value: TutorialPreferences) {
            binding.sendTouch.buttonPlayTutorial.setImageLevel(value.sendTouchState.level)
            binding.letsTrain.buttonPlayTutorial.setImageLevel(value.letsTrainState.level)
            binding.keepItClose.buttonPlayTutorial.setImageLevel(value.keepCloseState.level)
            binding.wakeUp.buttonPlayTutorial.setImageLevel(value.wakeUpState.level)
        }
    }
}
